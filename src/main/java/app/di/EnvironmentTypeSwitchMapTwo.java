/*
 * Maps each EnvironmentType ordinal to a case number, fixed once at class initialization. DEV maps
 * to 1, TEST to 2, and all other constants stay 0.
 */
package app.di;

import com.brasario.models.user.testscreen.model.HammerCustomEP;

// Ordinal lookup table for switches over the environment type
public abstract class EnvironmentTypeSwitchMapTwo {
    public static final int[] $SwitchMap$com$brasario$models$user$testscreen$model$HammerCustomEP$EnvironmentType;

    static {
        // One slot per enum constant. Example: with three constants, the table has length 3 and
        // the unlisted constant reads 0.
        int[] table = new int[HammerCustomEP.EnvironmentType.values().length];
        try {
            // A missing constant raises NoSuchFieldError, which is caught, so the table is still
            // published.
            table[HammerCustomEP.EnvironmentType.DEV.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[HammerCustomEP.EnvironmentType.TEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$brasario$models$user$testscreen$model$HammerCustomEP$EnvironmentType = table;
    }
}
