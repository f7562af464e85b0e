/*
 * Fills a '^'-delimited template by alternating literal text with variable names looked up in the
 * map; a name missing from the map adds nothing. Both setters return the renderer, so calls can be
 * chained.
 */
package survey.core

import app.device2.Tokenizer
import torvador.SurveySession

class TemplateRenderer(engineContext: SurveySession) {
    private var template = ""
    private val variables: MutableMap<String, String> = LinkedHashMap()
    fun setTemplate(spec: String): TemplateRenderer {
        template = spec
        return this
    }

    fun putVariable(key: String, value: String): TemplateRenderer {
        variables[key] = value
        return this
    }

    fun render(): String {
        // Returning early avoids reading template[0] on an empty template.
        if (template.isEmpty()) return ""
        var result = ""
        // Tokens alternate between literal text and variable names; a leading '^' starts with a variable
        var fixed = 0
        if (template[0] == '^') fixed = 1
        val tokenizer = Tokenizer(template, '^')
        while (tokenizer.hasNext()) {
            val token = tokenizer.next()
            // Even-numbered tokens are literal and odd-numbered ones are names, so tokens "Hi ",
            // "name", "!" with name=Ann give "Hi Ann!".
            if (fixed++ % 2 != 0) {
                val value = variables[token]
                if (value != null) result += value
            } else result += token
        }
        return result
    }
}
