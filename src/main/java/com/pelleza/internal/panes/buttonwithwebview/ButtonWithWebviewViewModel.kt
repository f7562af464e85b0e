/*
 * Drives a single pane: on creation it registers itself with the pane component's registrar, then
 * loads the pane rendering for its id in a coroutine, publishes the ButtonWithWebview variant on a
 * relay for observers and sends that rendering's appear event. User actions leave through
 * sendAction and onExit, which both wrap an action as a ButtonWithWebview output addressed to the
 * loaded pane's node id. Because pane is set only inside that coroutine, sendAction and onExit
 * must not run before loading finishes. Three private provider objects build the fixed action
 * messages that the lazy properties expose.
 */
package com.pelleza.internal.panes.buttonwithwebview

import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.PaneViewModel
import com.pelleza.internal.PlaidComponent
import com.pelleza.internal.ViewModelRegistrar
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ButtonWithWebviewPane
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent
import com.pelleza.internal.model.WorkflowPaneId
import java.security.InvalidParameterException
import kotlinx.coroutines.launch

internal class ButtonWithWebviewViewModel(
    paneId: WorkflowPaneId,
    paneHostComponent: PaneHostComponent,
) : PaneViewModel(paneId, paneHostComponent) {
    /**
     * The provider object serves as the lazy initializer, so the action message is built once on
     * first read and then reused.
     */
    val buttonTapAction by lazy(ButtonTapActionsProvider)
    val secondaryButtonTapAction by lazy(SecondaryButtonTapActionsProvider)
    val exitAction by lazy(ExitActionsProvider)
    /**
     * Holds only the latest rendering, so a late subscriber still receives it; it stays empty
     * until the load coroutine publishes.
     */
    val renderingRelay = BehaviorRelay.create<ButtonWithWebviewPane.Rendering>()
    /**
     * Reading this before the load coroutine assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pane: PaneRendering
    /**
     * Stays null until the rendering has been published.
     */
    private var events: ButtonWithWebviewPane.Rendering.Events? = null

    init {
        // Register this viewmodel with the viewmodelregistrar.
        val paneComponent = paneHostComponent.paneComponent() as PlaidComponent.PaneComponent
        (paneComponent.viewModelRegistrar() as ViewModelRegistrar).register(this)
        // Load the pane rendering, publish its ButtonWithWebview variant and send the on-appear event.
        viewModelScope.launch {
            pane = getPaneRendering(paneId)
            // If the rendering is another variant, the exception ends the coroutine, so the relay
            // stays empty and no appear event is sent.
            renderingRelay.accept(
                pane.buttonWithWebview
                    ?: throw InvalidParameterException(
                        "Pane rendering must be ButtonWithWebview. was ${pane.rendering}",
                    ),
            )
            // Read straight after accept, so this is the rendering just published.
            events = renderingRelay.value.events
            sendEvent(events?.onAppear)
        }
    }

    /**
     * Wraps the caller's action together with exactly one SDK event.
     */
    fun sendAction(
        action: ButtonWithWebviewPane.Actions,
        sdkEvent: SDKEvent,
    ) {
        sendOutput(
            paneNodeId = pane.paneNodeId,
            output = PaneOutput.Output.ButtonWithWebview((action)),
            sdkEvents = listOf(sdkEvent),
        )
    }

    /**
     * Sends the shared exit action with no SDK events.
     */
    override fun onExit() {
        sendOutput(
            paneNodeId = pane.paneNodeId,
            output = PaneOutput.Output.ButtonWithWebview(exitAction),
            sdkEvents = null,
        )
    }

    /**
     * Each provider fills only its own oneof case, using the default instance as payload.
     */
    private data object ButtonTapActionsProvider : () -> ButtonWithWebviewPane.Actions {
        override fun invoke(): ButtonWithWebviewPane.Actions =
            ButtonWithWebviewPane.Actions(
                action = ButtonWithWebviewPane.Actions.Action.ButtonTap(
                    ButtonWithWebviewPane.Actions.ButtonTapAction.defaultInstance,
                ),
            )
    }

    private data object SecondaryButtonTapActionsProvider : () -> ButtonWithWebviewPane.Actions {
        override fun invoke(): ButtonWithWebviewPane.Actions =
            ButtonWithWebviewPane.Actions(
                action = ButtonWithWebviewPane.Actions.Action.SecondaryButtonTap(
                    ButtonWithWebviewPane.Actions.SecondaryButtonTapAction.defaultInstance,
                ),
            )
    }

    private data object ExitActionsProvider : () -> ButtonWithWebviewPane.Actions {
        override fun invoke(): ButtonWithWebviewPane.Actions =
            ButtonWithWebviewPane.Actions(
                action = ButtonWithWebviewPane.Actions.Action.Exit(
                    ButtonWithWebviewPane.Actions.ExitAction.defaultInstance,
                ),
            )
    }
}
