/*
 * Carries a conversation's title and URL alongside the name and context handed to NamedValue; both
 * extra values are set once in the constructor and exposed only through getters.
 */
package messaging.flow;

import app.config2.NamedValue;

import com.evdedex.infra.j_2;

public class ConversationInfo extends NamedValue {
    private String title;
    private final String url;

    public ConversationInfo(String name, String title, String url, j_2 context) {
        super(name, context);

        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
