/*
 * Holds one survey run: its ids and package version, the package's states and settings, the chosen
 * language, run flags, and engine modules created with the session. startSurvey records the ids
 * and loads the data provider, states and config. prepareSurvey then attaches every module to this
 * session and loads the script, and startInterview sets up the respondent, responses, navigation
 * and custom data. Last, the loop-related stores are restored from navigator state. Later steps
 * read the ids, package version, config and navigator state set by earlier ones, so the order
 * matters.
 */
package torvador

import com.brabelia.mobilesdk.torvador.EngineModule
import com.brabelia.mobilesdk.torvador.ExitCode
import com.brabelia.mobilesdk.torvador.data.SurveyDataProvider
import app.path.CoreContext
import survey.core.ConstraintValidator
import survey.core.CustomData
import survey.core.DataAccessor
import survey.core.ErrorCollector
import survey.core.ExpressionFactory
import survey.core.FeatureAvailability
import survey.core.LoopState
import survey.core.PageState
import survey.core.QuestionRepository
import survey.core.ResourceTextProvider
import survey.core.RespondentManager
import survey.core.SurveyState
import app.survey.data.LocalSurveyDataStore
import survey.mapping.BackButtonStack
import survey.mapping.LoopStateStack
import app.survey3.StatePackageInfo
import app.survey3.SurveySettings
import survey.engine.GsonEngineHolder

/**
 * Holds the state and the engine modules of a running survey.
 */
class SurveySession(val engineModule: EngineModule) {
    val surveyDataProvider: SurveyDataProvider
        get() = engineModule.surveyDataProvider

    var serverId: String = ""
        private set
    var surveyId: String = ""
        private set
    /**
     * Stays at -1 until startSurvey sets the version from the stored survey entity.
     */
    var packageVersion: Int = -1
        private set
    var surveyState: StatePackageInfo = StatePackageInfo()
        private set
    var surveyConfig = SurveySettings()
        private set

    /**
     * UNKOWN until startInterview sets it to INTERVIEW_START; SurveyRunner.forceFinish sends this
     * value as the event code.
     */
    var engineState: Int = ExitCode.UNKOWN.value
        private set
    /**
     * Publicly writable: SurveyRunner sets aborted and checks finished before it processes any
     * changes.
     */
    var finished: Boolean = false
    var aborted: Boolean = false

    /**
     * Holds the language id: the langId passed to startSurvey, or surveyConfig.defaultLangId when
     * that is null.
     */
    var startPageIndex: Int = -1
        private set

    // Engine Modules
    val variableStore = LoopStateStack()
    val metadataStore = BackButtonStack()
    val respondentStore = ExpressionFactory()
    /**
     * Each of the four modules built with LocalSurveyDataStore gets its own store instance.
     */
    val navigator = SurveyState(LocalSurveyDataStore())
    val pageController = DataAccessor(LocalSurveyDataStore())
    val listenerHandler = QuestionRepository()
    val pageState = PageState()
    val questionState = ConstraintValidator()
    val progress = LoopState()
    val scriptState = ResourceTextProvider()
    val navigation = ErrorCollector()
    val respondent = RespondentManager(LocalSurveyDataStore())
    val customData = CustomData(LocalSurveyDataStore())
    val surveyLoader = FeatureAvailability()

    /**
     * Attaches the engine modules to this session and loads the survey script.
     */
    private fun prepareSurvey() {
        // Registers this session with GsonEngineHolder before any module is attached or the script
        // is loaded.
        GsonEngineHolder.setEngineContext(this)
        // Fetched for the exact server, survey and package version, so all three must be set
        // before prepareSurvey runs.
        val zip = CoreContext.requireInstance().packageService.getGeneratorCode(serverId, surveyId, packageVersion)
        surveyLoader.attachEngine(this)
        respondentStore.loadScript(this, zip)
        navigator.attachEngine(this)
        pageController.attachEngine(this)
        listenerHandler.attachEngine(this)
        pageState.attachEngine(this)
        questionState.attachEngine(this)
        progress.attachEngine(this)
        scriptState.attachEngine(this)
        navigation.attachEngine(this)
        respondent.attachEngine(this)
        customData.attachEngine(this)
    }

    private fun startInterview(
        respondentId: String?,
        respondentValues: Map<String, String>,
        customValues: Map<String, String>
    ) {
        // create respondent and load predefined values
        respondent.initRespondent(respondentId, respondentValues)

        // load stored responses
        pageController.loadResponses()

        // initialize navigation
        navigator.initDefaults()

        // save custom data
        customData.saveCustomData(customValues)

        // Set only after the respondent, responses, navigation and custom data are initialized.
        engineState = ExitCode.INTERVIEW_START.value
    }

    /**
     * Starts the survey session for the given survey package version.
     */
    fun startSurvey(
        serverId: String,
        surveyId: String,
        packageVersion: Int,
        langId: Int?,
        respondentId: String?,
        respondentValues: Map<String, String>,
        customValues: Map<String, String>
    ) {
        this.serverId = serverId
        this.surveyId = surveyId
        this.packageVersion = packageVersion
        surveyDataProvider.load(serverId, surveyId)
        surveyState = CoreContext
            .requireInstance()
            .packageService
            .getStates(serverId, surveyId, packageVersion)
        surveyConfig = CoreContext
            .requireInstance()
            .packageService
            .getConfig(serverId, surveyId, packageVersion)
        // For example, a langId of 2 is used as given, while null falls back to the config
        // default, so the config must be loaded first.
        startPageIndex = langId ?: surveyConfig.defaultLangId
        prepareSurvey()
        startInterview(respondentId, respondentValues, customValues)
        // loop stores
        variableStore.load(navigator.callBlockState ?: "")
        metadataStore.loadStack(navigator.navigationState ?: "")
        progress.restoreLoopsFromDb(navigator.loopState ?: "")
    }
}
