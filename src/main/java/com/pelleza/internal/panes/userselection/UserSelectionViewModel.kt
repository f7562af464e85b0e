/*
 * Drives a user-selection pane. On creation it injects dependencies, loads the pane rendering in a
 * coroutine, publishes it to the renderings relay, fills the selection state with one item per
 * rendered selection and tracks the appear events. Both exit and submitSelections send a
 * UserSelection output for the loaded pane's node id. Both therefore need the launched load to
 * have set pane first, and submit also reads the selection state.
 */
package com.pelleza.internal.panes.userselection

import androidx.lifecycle.viewModelScope
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.PaneViewModel
import com.pelleza.internal.PlaidComponent
import com.pelleza.internal.RenderingBinder
import com.pelleza.internal.SelectionItem
import com.pelleza.internal.StateHolder
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane.Actions
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane.Actions.Action
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane.Actions.ExitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane.Actions.SubmitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane.Rendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.UserSelectionPane.Rendering.Events
import com.pelleza.internal.model.WorkflowPaneId
import java.security.InvalidParameterException
import kotlinx.coroutines.launch
import relay.BehaviorRelay

internal class UserSelectionViewModel(
    paneId: WorkflowPaneId,
    paneHostComponent: PaneHostComponent,
) : PaneViewModel(paneId, paneHostComponent) {

    // Lifecycle
    lateinit var pane: PaneRendering

    // State
    private val renderings: BehaviorRelay<Rendering> = BehaviorRelay.create()
    /**
     * Holds one SelectionItem per rendered selection, each starting with a null response;
     * submitSelections reads it.
     */
    private val selections = StateHolder<SelectionItem>()

    // Mutable data
    private var events: Events? = null

    init {
        // Inject dependencies into the view model
        val component = (paneHostComponent.paneComponent() as PlaidComponent.PaneComponent).renderingBinder() as RenderingBinder
        component.inject(this)

        viewModelScope.launch {
            // Load the pane rendering
            pane = loadPaneRendering(paneId)
            // Any rendering other than the UserSelection one throws, which fails the launched
            // coroutine.
            when (val rendering = pane.userSelection) {
                is Rendering -> {
                    // Update the UI
                    renderings.accept(rendering)

                    // Update the selection items
                    selections.update(rendering.selections.map { SelectionItem(it, null) })

                    // Track events
                    events = rendering.events
                    // events stays null until this point, so submit analytics are omitted if
                    // submit runs before the load.
                    trackEvents(events?.onAppear)
                }
                else -> throw InvalidParameterException(
                    "Pane rendering must be UserSelection. was ${pane.rendering}"
                )
            }
        }
    }

    /**
     * Default actions sent when the user exits the pane.
     */
    object DefaultActions {
        /**
         * One shared Actions value holding a default Exit action, reused on every exit.
         */
        val exitActions = Actions(
            Action.Exit(
                ExitAction.getDefaultInstance()
            )
        )
    }

    /**
     * pane is lateinit, so calling this before the load finishes throws.
     */
    override fun exit() {
        // Tell the workflow we want to exit
        sendOutput(
            paneId = pane.paneNodeId,
            output = PaneOutput.Output.UserSelection(DefaultActions.exitActions),
            analytics = null
        )
    }

    fun submitSelections() {
        // The !! throws if the holder has not yet been updated by the load.
        val selections = selections.value!!
        // Items without a response are dropped, and each remaining response is copied with its
        // selection's id; with three selections and two answered, two responses are submitted.
        val submitResponses = selections.map { selection ->
            selection.response?.copy(selection.selection.id)
        }.filterNotNull()
        // The onSubmitTap analytics entry is attached only when events is loaded and that event is
        // non-null.
        sendOutput(
            paneId = pane.paneNodeId,
            output = PaneOutput.Output.UserSelection(
                Actions(
                    Action.Submit(
                        SubmitAction(submitResponses)
                    )
                )
            ),
            analytics = listOfNotNull(events?.onSubmitTap)
        )
    }
}
