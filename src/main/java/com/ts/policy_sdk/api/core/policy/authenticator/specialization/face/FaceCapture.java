package com.ts.policy_sdk.api.core.policy.authenticator.specialization.face;

import com.ts.sdk.R;

/**
 * Face capture hints: the codes the face acquisition constraints report (bounds 0-1, exists 2, blinks 3,
 * pose liveness 4-9) as the string resources shown to the user.
 */
public class FaceCapture
{
    public static int hintToLocalizedStringResource(int hint)
    {
        switch (hint)
        {
            case 0: return R.string._TS_faceauth_hint_out_of_view;
            case 1:
            case 8: return R.string._TS_faceauth_hint_move_closer;
            case 2: return R.string._TS_faceauth_hint_no_face;
            case 3: return R.string._TS_faceauth_hint_blink;
            case 4: return R.string._TS_faceauth_hint_turn_left;
            case 5: return R.string._TS_faceauth_hint_turn_right;
            case 6: return R.string._TS_faceauth_hint_look_straight;
            case 7: return R.string._TS_faceauth_hint_move_back;
            case 9: return R.string._TS_faceauth_hint_center;
            default: throw new IllegalArgumentException("unknown face capture hint " + hint);
        }
    }
}
