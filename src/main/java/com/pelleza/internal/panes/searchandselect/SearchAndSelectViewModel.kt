/*
 * Loads a search-and-select pane rendering, publishes it to observers, and turns each user search
 * into an HTTP POST whose JSON response becomes a list of items. The init block injects
 * dependencies, then loads the pane in a coroutine and sends its appear event. dispatchAction and
 * onExit read the lateinit pane, so they need that load to have finished. search builds a request
 * from the rendering's search settings, posts it, and passes the response text to parseResults,
 * which uses mapItemFields to read each item's fields by key path. Observers get the rendering
 * through renderingRelay and the results through itemsRelay.
 */
package com.pelleza.internal.panes.searchandselect

import android.util.Base64
import androidx.lifecycle.viewModelScope
import com.jakewharton.rxrelay2.BehaviorRelay
import com.pelleza.internal.Base64Decoder
import com.pelleza.internal.DeliveryOptionsBinding
import com.pelleza.internal.PaneHostComponent
import com.pelleza.internal.PaneInjector
import com.pelleza.internal.PaneViewModel
import com.pelleza.internal.PlaidComponent
import com.pelleza.internal.ResourceBearer
import com.pelleza.internal.WorkflowApi
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.ListItem
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.LocalizedString
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneOutput.Output
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.PaneRendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedAsset
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.RenderedAssetAppearance
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SDKEvent
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.Action
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.ExitAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Actions.TapNoResultsAction
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering
import com.pelleza.internal.core.protos.link.workflow.nodes.panes.SearchAndSelectPane.Rendering.SearchAPI
import com.pelleza.internal.model.WorkflowPaneId
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.RequestBody.Companion.toRequestBody
import pbandk.ByteArr
import java.security.InvalidParameterException
import javax.inject.Inject
import dagger.Lazy

/**
 * A view model that powers the search and select pane.
 */
internal class SearchAndSelectViewModel(
    paneId: WorkflowPaneId,
    paneHostComponent: PaneHostComponent
) : PaneViewModel(paneId, paneHostComponent) {

    /**
     * Prebuilt actions that wrap default-instance messages and are shared by every instance;
     * onExit submits exitAction.
     */
    object DefaultActions {
        val exitAction =
            Action.Exit(ExitAction.defaultInstance)
        @Suppress("Unused")
        val tapNoResultsAction =
            Action.TapNoResults(TapNoResultsAction.defaultInstance)
    }

    /**
     * Injected fields are set by the inject call in init; reading one before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var workflowApi: WorkflowApi

    /**
     * Held through dagger Lazy, so the Json instance is first obtained when parseResults calls
     * get().
     */
    @Inject
    lateinit var json: Lazy<Json>

    @Inject
    lateinit var base64: Base64Decoder

    /**
     * Assigned only after loadPane returns inside the init coroutine; calling dispatchAction or
     * onExit before that throws UninitializedPropertyAccessException.
     */
    lateinit var pane: PaneRendering
    /**
     * Stays null until a search-and-select rendering is loaded, so the event lookups use safe
     * calls and may pass null events on.
     */
    var events: Rendering.Events? = null

    /**
     * A BehaviorRelay replays its latest value to new subscribers, so a view that subscribes after
     * the load still gets the rendering.
     */
    val renderingRelay: BehaviorRelay<Rendering> = BehaviorRelay.create()
    val itemsRelay: BehaviorRelay<List<ListItem>> = BehaviorRelay.create()

    /**
     * Each search call increments this counter, and its coroutine publishes only if the value it
     * captured is still current.
     */
    private var searchGeneration = 0

    init {
        // Inject this view model's dependencies from the pane host component
        ((paneHostComponent.component() as PlaidComponent.PaneComponentImpl)
            .injector() as PaneInjector)
            .inject(this)

        // The constructor returns before the pane is available, and viewModelScope cancels the
        // load when the view model is cleared.
        viewModelScope.launch {
            pane = loadPane(paneId = paneId)

            val searchAndSelect = pane.searchAndSelect
            // Any other rendering type throws inside the coroutine, so nothing is published and
            // events stays null.
            if (searchAndSelect != null) {
                renderingRelay.accept(searchAndSelect)
                events = searchAndSelect.events
                // events is set before onAppear is sent so that later searches can reach onSearch.
                sendEvent(events?.onAppear)
            } else {
                throw InvalidParameterException(
                    "Pane rendering must be Search And Select. was ${pane.rendering}"
                )
            }
        }
    }

    /**
     * Wraps the action as SearchAndSelect output for this pane's node and submits it with a
     * one-element event list whose element may be null.
     */
    fun dispatchAction(action: Action<*>, sdkEvent: SDKEvent?) =
        submitOutput(pane.paneNodeId, Output.SearchAndSelect(Actions(action)), listOf(sdkEvent))

    fun search(searchApi: SearchAPI, query: String) {
        // onSearch is sent at once, once per call, even if this search's results are later
        // discarded.
        sendEvents(listOf(events?.onSearch))
        val generation = ++searchGeneration
        // Worked example: the query He said "hi" serializes to "He said \"hi\"", and the substring
        // drops the outer quotes, so He said \"hi\" replaces the token.
        viewModelScope.launch {
            // The query is escaped as JSON string content and substituted for every occurrence of
            // the token.
            val requestBody = searchApi.postBody
                .replace(
                    searchApi.postBodyQueryReplacementToken,
                    JsonPrimitive(query).toString().let { it.substring(1, it.length - 1) }
                )
                .toRequestBody()
            val response =
                workflowApi.post(searchApi.urlPath, searchApi.extraHeaders, requestBody)

            // Any result other than Success gives an empty list, which still replaces the shown
            // items if this is the latest search.
            val results = if (response is DeliveryOptionsBinding.Success) {
                val textResponse = response.value.string()
                parseResults(
                    textResponse,
                    searchApi.responseResultsJsonKey,
                    searchApi.responseResultItemKeyPathMapping
                )
            } else {
                emptyList()
            }

            // Searches run in separate coroutines; only the most recently started search pushes
            // its list, so a slower earlier search cannot replace the results of a later one.
            if (generation == searchGeneration) {
                itemsRelay.accept(results)
            }
        }
    }

    /**
     * The whole body must parse as a JSON object, and the value under the results key must be an
     * array, or the jsonObject and jsonArray accessors throw. For example, the body
     * {"results":[a,b]} with key "results" yields two items in array order.
     */
    fun parseResults(
        responseBody: String,
        responseResultsJsonKey: String,
        responseResultItemKeyPathMapping: Map<String, String>
    ): List<ListItem> {
        val jsonResponse = json.get().parseToJsonElement(responseBody).jsonObject

        return if (jsonResponse.containsKey(responseResultsJsonKey)) {
            val unmappedResults = jsonResponse.jsonObject[responseResultsJsonKey]?.jsonArray
            unmappedResults?.map { institutionModel ->
                val fields = mapItemFields(
                    responseResultItemKeyPathMapping,
                    institutionModel
                )
                // Fields that are absent or unmapped default to empty strings; image is set only
                // when present, decoded from base64 with Base64.DEFAULT, and null otherwise.
                ListItem(
                    id = fields["id"] as String? ?: "",
                    image = (fields["image"] as String?)?.let { encodedImage ->
                        RenderedAssetAppearance(
                            image = RenderedAsset(
                                content = RenderedAsset.Content.Bytes(
                                    bytes = ByteArr(
                                        bytes = base64.decode(
                                            encodedImage,
                                            Base64.DEFAULT
                                        )
                                    )
                                )
                            )
                        )
                    },
                    imageMissingColor = fields["image_missing_color"] as String? ?: "",
                    title = LocalizedString(
                        keyOrTranslation = LocalizedString.KeyOrTranslation.Translation(
                            fields["title"] as String? ?: ""
                        )
                    ),
                    subtitle = LocalizedString(
                        keyOrTranslation = LocalizedString.KeyOrTranslation.Translation(
                            fields["subtitle"] as String? ?: ""
                        )
                    )
                )
            } ?: emptyList()
        } else {
            // A body without the results key is logged in full and yields no items.
            ResourceBearer.log(
                "Response did not contain $responseResultsJsonKey. $jsonResponse"
            )
            emptyList()
        }
    }

    /**
     * Each mapping entry maps an item field name to a key path in the element, and the result
     * holds the primitive's content string. For example, the mapping
     * {"title":"name","image":"logo.data"} applied to {"name":"Bank","logo":{"data":"abc"}} gives
     * title "Bank" and image "abc". Numbers come out as their text, such as "42".
     */
    fun mapItemFields(
        responseResultItemKeyPathMapping: Map<String, String>,
        institutionModel: JsonElement
    ): Map<String, Any?> = responseResultItemKeyPathMapping.mapValues { (_, value) ->
        return@mapValues if (value.contains('.')) {
            // Dotted paths walk nested objects one key at a time; a missing key or a primitive
            // leaves the current element unchanged, so the walk stops at the deepest element
            // reached. If that element is not a primitive, the result is null, which the caller
            // turns into a default.
            value.split('.').fold(institutionModel) { acc: JsonElement, key: String ->
                if (acc is JsonObject && acc.containsKey(key)) {
                    // containsKey has just been checked, so this lookup finds the key.
                    acc[key]!!
                } else {
                    // A primitive stays the result for the remaining keys
                    if (acc is JsonPrimitive) {
                        return@fold acc
                    } else {
                        // A missing key leaves the current element in place
                        return@fold acc
                    }
                }
            }.let { (it as? JsonPrimitive)?.content }
        } else {
            // A single key on an element that is not an object gives null for every field.
            if (institutionModel is JsonObject) {
                if (institutionModel.containsKey(value)) {
                    // A nested object or array under this key is not a primitive and gives null,
                    // which the caller turns into a default.
                    (institutionModel[value] as? JsonPrimitive)?.content
                } else {
                    null
                }
            } else {
                null
            }
        }
    }

    /**
     * Submits the shared exit action with no SDK event; like dispatchAction, it needs the pane to
     * be loaded.
     */
    override fun onExit() = dispatchAction(
        action = DefaultActions.exitAction,
        sdkEvent = null
    )
}
