/*
 * Builds expression objects for survey questions and their declarators, choosing the concrete
 * question class from the declarator's type flags, and runs generated script blocks through the
 * engine's script executor. Both lookups check a cache keyed by id plus qualifiers before doing
 * anything else. Any failure while building is logged and turns into a null result. loadScript
 * attaches the session and loads the generated code, so it must run before runCode or
 * runCodeResult. runCodeResult switches mode to XLAT only for the length of one block.
 */
package survey.core

import app.device2.Log2
import app.database.error.ExpressionArgumentException
import app.survey.model.QuestionState
import com.brabelia.mobilesdk.scripting.torvador.ScriptExecutor
import com.brabelia.mobilesdk.torvador.ExpressionKind
import com.brabelia.mobilesdk.torvador.QuestionFlags
import torvador.SurveySession
import survey.model.DeclarationElement
import survey.model.Question2
import survey.model.SurveyQuestion
import survey.question.CodedQuestion
import survey.question.CompoundQuestion
import survey.question.DichotomyQuestion
import survey.question.Question2 as ExpressionObject
import survey.question.NumericQuestion2
import survey.question.OpenQuestion

class ExpressionFactory : EngineComponent() {
    private var cache: MutableMap<String, ExpressionObject?> = LinkedHashMap()
    var mode: ExpressionKind? = ExpressionKind.EXPR
        private set

    private fun createExpression(question: Question2, decl: QuestionState, qualifyArgs: List<String>): ExpressionObject {
        // The mask drops bits outside the type flags, such as TRANSIENT. The result must then
        // equal exactly one type code, so a declarator with two type bits set falls through to the
        // exception.
        val flags = decl.limit.and(QuestionFlags.combinedFlags)
        return if (flags == QuestionFlags.CODED.code) {
            CodedQuestion(engineContext, question, decl, qualifyArgs.toList())
        } else if (flags == QuestionFlags.OPEN.code) {
            OpenQuestion(engineContext, question, decl, qualifyArgs.toList())
        } else if (flags == QuestionFlags.NUMERIC.code) {
            NumericQuestion2(engineContext, question, decl, qualifyArgs.toList())
        } else if (flags == QuestionFlags.DICHOTOMY.code) {
            DichotomyQuestion(engineContext, question, decl, qualifyArgs.toList())
        } else if (flags == QuestionFlags.COMPOUND.code) {
            CompoundQuestion(engineContext, question, decl, qualifyArgs.toList())
        } else {
            throw ExpressionArgumentException("Invalid declarator type: Decl=" + decl.declaratorId + ", Type=" + flags)
        }
    }

    /**
     * With declarator "D1" and qualifiers ["2","5"] the key is "D1%2%5"; with no qualifiers it is
     * just "D1".
     */
    private fun buildCacheKey(declaratorId: String, qualifyArgs: List<String>): String {
        return if (qualifyArgs.isEmpty()) {
            declaratorId
        } else declaratorId + "%" + qualifyArgs.joinToString("%")
    }

    fun getSubExpression(
        questionId: String,
        declaratorId: String,
        qualifyArgs: List<String>
    ): ExpressionObject? {
        val key = buildCacheKey(declaratorId, qualifyArgs)
        // containsKey is used instead of a null check, so a key stored with a null value returns
        // null without another build attempt.
        if (cache.containsKey(key)) {
            return cache[key]
        }
        try {
            val question = engineContext!!.listenerHandler.getQuestion(questionId)
            // The declarator is built only when the question is a SurveyQuestion that owns this
            // declarator id; every other case throws, and the throw is caught below.
            if (question is SurveyQuestion && question.hasDeclarator(declaratorId)) {
                return createExpression(question, question.getDeclarator(declaratorId), qualifyArgs)
            } else {
                throw ExpressionArgumentException("Not able to create SubExprObj: Question=$questionId, Decl=$declaratorId")
            }
        } catch (suppressed: Exception) {
            // Every exception from the lookup or the build, including the
            // ExpressionArgumentException thrown above, is logged and reported as null.
            Log2.logThrowable(suppressed)
            return null
        }
    }

    fun getExpression(id: String, qualifyArgs: List<String>): ExpressionObject? {
        val key = buildCacheKey(id, qualifyArgs)
        if (cache.containsKey(key)) {
            return cache[key]
        }
        try {
            var qualifyArgs = qualifyArgs
            // When the caller gives no qualifiers while a loop is active, the current loop
            // qualifiers are used instead. The cache key was already built from the empty list.
            if (qualifyArgs.size == 0 && engineContext!!.progress.loopQualifiers.size > 0) {
                qualifyArgs = ArrayList(engineContext.progress.loopQualifiers)
            }
            val question = engineContext!!.listenerHandler.getQuestion(id)
            // Loop elements are checked first and use their own declarator; plain survey questions
            // use their root declarator.
            if (question is DeclarationElement) {
                return createExpression(question, question.declarator, qualifyArgs)
            } else if (question is SurveyQuestion) {
                return createExpression(question, question.getRootDeclarator(), qualifyArgs)
            } else {
                throw ExpressionArgumentException("Not support ExprObj: $id")
            }
        } catch (suppressed: Exception) {
            Log2.logThrowable(suppressed)
            return null
        }
    }

    fun runCode(codeBlockCount: Int) {
        // Block 3 calls the script function "runcode_3__()".
        val script = "runcode_" + codeBlockCount + "__()"
        scriptExecutor2.run(script)
    }

    fun loadScript(engineContext: SurveySession, generatorCode: String) {
        // Attaches the session before loading, so that the executor lookup below has an engine to
        // read from.
        super.attachEngine(engineContext)
        scriptExecutor2.load(engineContext, generatorCode)
    }

    fun runCodeResult(codeBlockCount: Int): String {
        // XLAT mode holds only while the block runs; the previous mode is restored even if
        // runResult throws.
        val previousMode = mode
        mode = ExpressionKind.XLAT
        try {
            val script = "runcode_" + codeBlockCount + "__()"
            val RunResult: String = scriptExecutor2.runResult(String::class.java, script)
            return RunResult
        } finally {
            mode = previousMode
        }
    }

    /**
     * Replaces the map instead of clearing it, so a map handed out earlier is left unchanged.
     */
    fun clearCache() {
        cache = LinkedHashMap()
    }

    /**
     * Looked up from the engine module on each access, not held in a field.
     */
    val scriptExecutor2: ScriptExecutor
        get() = engineContext!!.engineModule.scriptExecutor
}
