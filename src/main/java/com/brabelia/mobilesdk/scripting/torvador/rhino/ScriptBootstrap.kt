/*
 * Holds JavaScript source that, once evaluated in a Rhino scope, defines console.log, adds
 * script-friendly methods to ExprObj.prototype that forward to RhinoExprObj's exprObj* functions,
 * declares global helpers that call RhinoExecutor, and creates the TriggerSDK singleton. ExprObj
 * must already be defined in the scope when the source runs, because the prototype assignments run
 * at top level. RhinoExecutor is referenced only inside function bodies, so it only has to resolve
 * when a helper is called.
 */
package com.brabelia.mobilesdk.scripting.torvador.rhino

internal class ScriptBootstrap {
    /**
     * The getter rebuilds and trims the string on each access. The any, all and none wrappers turn
     * the arguments object into a real array with slice. The list-returning wrappers pass a fresh
     * empty [] that the Kotlin side fills and hands back.
     */
    companion object {
        // JavaScript helpers that expose RhinoExecutor and ExprObj functions to scripts
        val script: String
            get() = """
            var console = { log: function(message) { RhinoExecutor.consoleLog(message) } }

            ExprObj.prototype.toString = function() { return this.exprObjToString() }
            ExprObj.prototype.any = function() { return this.exprObjAny([].slice.call(arguments)) }
            ExprObj.prototype.all = function() { return this.exprObjAll([].slice.call(arguments)) }
            ExprObj.prototype.none = function() { return this.exprObjNone([].slice.call(arguments)) }
            ExprObj.prototype.members = function() { return this.exprObjMembers([]) }

            // passing an array to the functions from JS end because creating a NativeArray object and passing it in
            // back to JS doesn't work and cause basic Array functions to not work.
            ExprObj.prototype.domainValues = function() { return this.exprObjDomainValues([]) }
            ExprObj.prototype.domainLabels = function() { return this.exprObjDomainLabels([]) }
            ExprObj.prototype.categories = function() { return this.exprObjCategories([]) }
            ExprObj.prototype.categoryLabels = function() { return this.exprObjCategoryLabels([]) }
            ExprObj.prototype.values = function() { return this.exprObjValues([]) }

            function f() {
                return RhinoExecutor.getForm([].slice.call(arguments))
            }

            function GetSurveyChannel() {
                return RhinoExecutor.getSurveyChannel()
            }

            function GetRespondentValue(id) {
                return RhinoExecutor.getRespondentValue(id)
            }

            function SetRespondentValue(id, value) {
                return RhinoExecutor.setRespondentValue(id, value)
            }

            function GetCustomData(key) {
                return RhinoExecutor.getCustomData(key)
            }

            function __TriggerSDK() { }

            __TriggerSDK.prototype.notifyEvent = function(eventName, data) {
                return RhinoExecutor.notifyEvent(eventName, data);
            }

            __TriggerSDK.prototype.notifyAppFeedback = function(data) {
                return RhinoExecutor.notifyAppFeedback(data);
            }

            var TriggerSDK = new __TriggerSDK()
        """.trimIndent()
    }
}
