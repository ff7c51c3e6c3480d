/*
 * Runs the integrity detection task of the on-device model on a piece of text and reports whether
 * the model gave any label other than "none". CrashGuard wraps every path. If the guard already
 * marks this instance, or any throwable is raised, the answer falls back to false, and the
 * throwable goes to CrashGuard.handleThrowable.
 */
package app.ml;

import app.crash.CrashGuard;
import app.ml.model.ModelRunner;

import com.facebook.appevents.ml.ModelManager;

/**
 * MTML integrity detection model prediction.
 */
public final class ModelPredictor {

    public static boolean enabled = false;
    public static boolean initialized = false;
    public static final ModelPredictor INSTANCE = new ModelPredictor();
    public ModelPredictor() {
    }

    /**
     * @param text The input text to be checked.
     * @return Whether the prediction differs from "none".
     */
    public final boolean predictLabel(String text) {
        if (CrashGuard.isCrashing(this)) {
            return false;
        }

        try {
            String prediction = "none";
            if (!CrashGuard.isCrashing(this)) {
                try {
                    // The dense input is one row of 30 zeros, so only the text changes between
                    // calls.
                    float[] embedding = new float[30];
                    for (int index = 0; index < embedding.length; index++) {
                        embedding[index] = 0;
                    }

                    ModelRunner predictor = ModelRunner.INSTANCE;
                    String[] predictions = ModelRunner.predict(
                            ModelManager.Task.MTML_INTEGRITY_DETECT,
                            new float[][] {embedding}, new String[] {text});
                    // A null result array and a null first entry both count as "none", so missing
                    // output reads as no detection.
                    if (predictions != null) {
                        prediction = predictions[0];
                        if (prediction == null) {
                            prediction = "none";
                        }
                    } else {
                        prediction = "none";
                    }
                } catch (Throwable th) {
                    CrashGuard.handleThrowable(this, th);
                }
            }
            return !"none".equals(prediction);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(this, th);
            return false;
        }
    }
}
