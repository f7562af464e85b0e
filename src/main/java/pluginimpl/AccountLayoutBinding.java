/*
 * Builds a TotpCodeGenerationOutput by creating an instance of this subclass and copying each
 * argument into it through its matching setter. Values go in exactly as passed, nulls included,
 * because none of the boxed parameters is checked. The result is returned as the base type.
 */
package pluginimpl;

import com.ts.mobile.tarsusplugin.TotpCodeGenerationOutput;

import org.json.JSONObject;

/**
 * The SDK's concrete TotpCodeGenerationOutput (TotpCodeGenerationOutput.create).
 */
public class AccountLayoutBinding extends TotpCodeGenerationOutput {

    public static TotpCodeGenerationOutput create(String code, String message, Integer expiresInSeconds,
            Integer timeStepSeconds, Integer secondsTillNextInvocation, Boolean shouldUpdateSpecificProperties,
            JSONObject generatorSpecificDataToStore) {
        AccountLayoutBinding result = new AccountLayoutBinding();
        result.setCode(code);
        result.setMessage(message);
        result.setExpiresInSeconds(expiresInSeconds);
        result.setTimeStepSeconds(timeStepSeconds);
        result.setSecondsTillNextInvocation(secondsTillNextInvocation);
        result.setShouldUpdateSpecificProperties(shouldUpdateSpecificProperties);
        result.setGeneratorSpecificDataToStore(generatorSpecificDataToStore);
        return result;
    }
}
