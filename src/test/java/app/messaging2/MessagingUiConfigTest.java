package app.messaging2;

import static org.junit.Assert.assertEquals;

import callbacks.Callback;
import com.evdedex.infra.i_2;

import org.junit.Test;

/** Both constructors put the name in the same place; the infra config fills the brand and app ahead of it. */
public class MessagingUiConfigTest {

    @Test
    public void theNameSitsInTheSamePlaceWithOrWithoutAnInfraConfig() {
        MessagingUiConfig withInfra = new MessagingUiConfig(new i_2("brand", "app", null), "4.3.0", null);
        assertEquals("brand", withInfra.getName());
        assertEquals("app", withInfra.getTitle());
        assertEquals("4.3.0", withInfra.getUrl());

        MessagingUiConfig withoutInfra = new MessagingUiConfig((Callback) null, "4.3.0", null);
        assertEquals("4.3.0", withoutInfra.getUrl());
    }
}
