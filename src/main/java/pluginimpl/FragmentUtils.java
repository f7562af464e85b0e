/*
 * Creates the vault-based provisioning output by pairing the secret to lock with the unprotected
 * provision output it wraps. Both are set as passed, without checks, and the result is returned as
 * the base type.
 */
package pluginimpl;

import com.ts.mobile.tarsusplugin.TotpProvisionOutput;
import com.ts.mobile.tarsusplugin.VaultBasedTotpProvisionOutput;

/**
 * The SDK's concrete VaultBasedTotpProvisionOutput (VaultBasedTotpProvisionOutput.create).
 */
public class FragmentUtils extends VaultBasedTotpProvisionOutput {

    public static VaultBasedTotpProvisionOutput createFromOutput(String secretToLock, TotpProvisionOutput unprotectedProvisionOutput) {
        FragmentUtils result = new FragmentUtils();
        result.setSecretToLock(secretToLock);
        result.setUnprotectedProvisionOutput(unprotectedProvisionOutput);
        return result;
    }
}
