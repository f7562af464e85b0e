/*
 * Wraps a Question2 as a Rhino object of class ExprObj, so that survey scripts can read, test and
 * set a question's answer. Nearly every JS-visible function delegates directly to the wrapped
 * question. List results are written into the empty array that the bootstrap script supplies.
 * Child wrappers created by item and exprObjValues share this object's scope and must be given a
 * prototype through load() before scripts can reach the prototype helpers. set maps JavaScript
 * values onto typed setAnswer calls.
 */
package com.brabelia.mobilesdk.scripting.torvador.rhino.objects

import com.brabelia.mobilesdk.torvador.AnswerType
import app.device2.ValueConverter
import app.database.error.AnswerException
import app.database.error.ExpressionArgumentException
import app.database.error.UnsupportedFunctionException as ExpressionException
import org.mozilla.javascript.NativeArray
import org.mozilla.javascript.NativeJavaObject
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined
import org.mozilla.javascript.annotations.JSFunction
import org.mozilla.javascript.annotations.JSGetter
import survey.question.Question2
import java.util.Date

internal class RhinoExprObj : ScriptableObject {
    /**
     * Serves both as the Rhino class name and as the key load() uses to find the prototype, so it
     * must match the name the bootstrap script uses.
     */
    private val className = "ExprObj"
    private lateinit var exprObj: Question2
    private lateinit var scope: Scriptable

    /**
     * Leaves both lateinit fields unset, so any delegating function called on such an instance
     * throws.
     */
    constructor() : super()

    /**
     * Both arguments are cast unchecked, so wrong types throw ClassCastException. This constructor
     * does not call load(); callers do that themselves.
     */
    constructor(exprObj: Any, scope: Any) : super() {
        this.exprObj = exprObj as Question2
        this.scope = scope as Scriptable
    }

    override fun getClassName(): String = className

    /**
     * Writes the values at indices 0 to n-1 of the passed array and returns that same array. With
     * the bootstrap's [] and members ["a","b"], the result is ["a","b"].
     */
    private fun <T>combineArray(emptyArray : NativeArray, values : List<T>) : NativeArray {
        values.forEachIndexed { i, v ->
            putProperty(emptyArray, i, v)
        }
        return emptyArray
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun value(): String? {
        return exprObj.value()
    }

    /**
     * Replaces ScriptableObject's own property count, so any caller of size() on this object gets
     * the question's size2 value.
     */
    @JSFunction
    override fun size(): Int {
        return exprObj.size2()
    }

    @JSFunction
    fun exprObjToString(): String? {
        return exprObj.toString2();
    }

    /**
     * Unlike exprObjToString, which can hand null to JS, the Kotlin string form falls back to ""
     * when the question yields null.
     */
    override fun toString(): String {
        return exprObj.toString2() ?: ""
    }

    @JSFunction
    fun datestring(): String {
        return exprObj.dateString()
    }

    @JSFunction
    @Throws(ExpressionArgumentException::class, ExpressionException::class)
    fun exprObjAll(args: NativeArray): Boolean {
        // The args come from the bootstrap's slice of arguments. Only a String first element is
        // handled: every element is then stringified, so all("1", 2) passes ["1", "2"]. Any other
        // first element yields false.
        if (args.isEmpty()) {
            throw ExpressionArgumentException(exprObj,"all has no arguments");
        }

        if (args[0] is String) {
            return exprObj.all(args.map { it.toString() });
        }

        return false
    }

    @JSFunction
    @Throws(ExpressionArgumentException::class, ExpressionException::class)
    fun exprObjAny(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw ExpressionArgumentException(exprObj,"any has no arguments");
        }

        // The type of the first element alone picks the path. When it is a Double, every element
        // is cast to Double, so a later String element throws ClassCastException.
        if (args[0] is String) {
            return exprObj.anyString(args.map { it.toString() });
        }
        if (args[0] is Double) {
            return exprObj.anyDouble(args.map { it as Double });
        }

        return false
    }

    @JSFunction
    @Throws(ExpressionArgumentException::class, ExpressionException::class)
    fun exprObjNone(args: NativeArray): Boolean {
        if (args.isEmpty()) {
            throw ExpressionArgumentException(exprObj,"none has no arguments")
        }

        // This follows the same first-element dispatch as exprObjAny, with false for any first
        // element that is neither a String nor a Double.
        if (args[0] is String) {
            return exprObj.noneString(args.map { it.toString() });
        }
        if (args[0] is Double) {
            return exprObj.noneDouble(args.map { it as Double });
        }

        return false
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjMembers(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.members())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun inc(code: String): Boolean {
        return exprObj.inc(code);
    }

    @JSFunction
    fun getType(): String {
        return exprObj.getTypeName();
    }

    @JSFunction
    fun union(): String {
        return exprObj.union();
    }

    @JSFunction
    fun isect(): String {
        return exprObj.isect();
    }

    @JSFunction
    fun get(): String? {
        return exprObj.answer;
    }

    @JSFunction
    @Throws(AnswerException::class, ExpressionArgumentException::class, ExpressionException::class)
    fun set(arg : Any?) : String? {
        // Checks run in order. Undefined is ignored and changes nothing. Null clears the answer
        // through the String overload. A NativeJavaObject is unwrapped before the type tests.
        if (Undefined.isUndefined(arg)) return null; // ignoring undefined values
        if (arg == null) return exprObj.setAnswer(String::class.java, null);

        val value = if (arg is NativeJavaObject) arg.unwrap() else arg;

        if (value is String) return exprObj.setAnswer(String::class.java, value)
        // Typed results are returned as text through ValueConverter, so the script gets back a
        // string form of the stored answer.
        if (value is Int) return ValueConverter.toText(exprObj.setAnswer(Int::class.java, value))
        if (value is Double) {
            // Whole doubles within the Int range are stored as Int, so 3.0 is set as 3 and 2.5 stays a Double.
            return if (value.rem(1) == 0.0 && value >= Int.MIN_VALUE && value <= Int.MAX_VALUE) ValueConverter.toText(exprObj.setAnswer(Int::class.java, value.toInt()))
            else ValueConverter.toText(exprObj.setAnswer(Double::class.java, value))
        }
        if (value is Boolean) return ValueConverter.toText(exprObj.setAnswer(Boolean::class.java, value))

        // Collections are only considered after every scalar type has been ruled out. Anything
        // else that is not a List is rejected, with its string form wrapped in a list.
        if (value !is List<*>) {
            throw ExpressionArgumentException(listOf(arg.toString()), "set")
        }

        val firstElem = value.firstOrNull()
        // Only the first element is type-checked, so an empty list throws. Later elements are
        // stringified, so ["a", 1] is stored as ["a", "1"].
        if (firstElem !is String) {
            throw ExpressionArgumentException(value, "set")
        }

        // The list path returns null rather than the stored text.
        exprObj.set(value.map { it.toString() })
        return null
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun toNumber(): Double {
        return exprObj.numericValue;
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun item(code: String): RhinoExprObj? {
        // This is null when the question has no child for the code, and the script then receives
        // null.
        val exprObj = exprObj.item(code)
        if (exprObj != null) {
            // load() runs before the wrapper is returned, so the child has its parent scope and
            // the ExprObj prototype.
            return RhinoExprObj(exprObj, scope).apply { load() }
        }

        return null
    }

    @JSFunction
    fun label(): String {
        return exprObj.formattedAlternate
    }

    @JSFunction
    fun instruction(): String {
        return exprObj.formattedAnswer
    }

    @JSFunction
    fun text(): String {
        return exprObj.formattedOther
    }

    @JSFunction
    fun diff() : String {
        return exprObj.diff();
    }

    /**
     * This reports whether the question is answered, not the truth value of the answer.
     */
    @JSFunction
    fun toBoolean() : Boolean {
        return exprObj.isAnswered()
    }

    @JSFunction
    @Throws(ExpressionArgumentException::class, ExpressionException::class)
    fun toInt() : Int {
        return exprObj.toInt()
    }

    @JSFunction
    @Throws(ExpressionArgumentException::class, ExpressionException::class)
    fun toDecimal() : Double {
        return exprObj.toDecimal()
    }

    @JSFunction
    fun toDate() : Date {
        return exprObj.toDate()
    }

    @JSFunction
    fun year(): Int {
        return exprObj.year();
    }

    @JSFunction
    fun month(): Int {
        return exprObj.month();
    }

    @JSFunction
    fun day(): Int {
        return exprObj.day();
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun between(lowerbound: Double, upperBound: Double): Boolean {
        return exprObj.between(lowerbound, upperBound)
    }

    /**
     * JSGetter exposes these as read-only properties (q.OPEN, not q.OPEN()). Each one tests
     * whether the question accepts that AnswerType.
     */
    @JSGetter("OPEN")
    fun open(): Boolean {
        return exprObj.acceptsType(AnswerType.OPEN);
    }

    @JSGetter("CODED")
    fun coded(): Boolean {
        return exprObj.acceptsType(AnswerType.CODED);
    }

    @JSGetter("NUMERIC")
    fun numeric(): Boolean {
        return exprObj.acceptsType(AnswerType.NUMERIC);
    }

    @JSGetter("BOOL")
    fun bool(): Boolean {
        return exprObj.acceptsType(AnswerType.BOOL);
    }

    @JSGetter("DICHOTOMY")
    fun dichotomy(): Boolean {
        return exprObj.acceptsType(AnswerType.DICHOTOMY);
    }

    @JSGetter("COMPOUND")
    fun compound(): Boolean {
        return exprObj.acceptsType(AnswerType.COMPOUND);
    }

    @JSGetter("EXTERNAL")
    fun external(): Boolean {
        return exprObj.acceptsType(AnswerType.EXTERNAL);
    }

    @JSGetter("DATE")
    fun date(): Boolean { return exprObj.acceptsType(AnswerType.DATE) }

    @JSGetter("GEO")
    fun geo(): Boolean { return exprObj.acceptsType(AnswerType.GEO); }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjValues(emptyArray: NativeArray): NativeArray {
        // These wrappers are loaded at once, so they get their parent scope and prototype here.
        return combineArray(emptyArray, exprObj.values().map { RhinoExprObj(it, scope).apply { load() } })
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjDomainValues(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.domainValues())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjDomainLabels(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.domainLabels())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjCategories(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.categories())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun exprObjCategoryLabels(emptyArray: NativeArray): NativeArray {
        return combineArray(emptyArray, exprObj.categoriesLabels())
    }

    @JSFunction
    @Throws(ExpressionException::class)
    fun valueLabel(arg : Any?) : String? {
        // With no argument, or with undefined, the label of the current answer is returned.
        if (arg == null || Undefined.isUndefined(arg)) {
            return exprObj.valueLabel()
        }

        var value = arg
        if (value is NativeJavaObject) {
            value = value.unwrap()
        }

        // The argument goes through its string form, then Double, then Int. So 3 or "3.0" gives 3,
        // "2.7" truncates to 2, and a non-numeric string throws NumberFormatException.
        return exprObj.valueLabel(value.toString().toDouble().toInt())
    }

    /**
     * This needs the scope set by the two-argument constructor and an ExprObj class already
     * defined in that scope. Without it, wrappers built in Kotlin lack the prototype methods the
     * bootstrap adds.
     */
    fun load() {
        parentScope = scope
        prototype = getClassPrototype(scope, className)
    }

    @JSFunction
    fun latitude(): Double {
        return exprObj.latitude()
    }

    @JSFunction
    fun longitude(): Double {
        return exprObj.longitude()
    }

    @JSFunction
    fun isNearBy(): Boolean {
        return exprObj.isNearBy()
    }
}
