package app.selveren.injection;

import com.dralevan.MobileBanking.models.selveren.SelveRenSettings;

import jk0.z_2;
import ok0.d_2;

public interface SelveRenSaver {
    /**
     * The continuation parameter and Object return suggest a suspending function compiled for Java
     * callers.
     */
    Object saveSettings(SelveRenSettings selveRenSettings, d_2<? super z_2> continuation);
}
