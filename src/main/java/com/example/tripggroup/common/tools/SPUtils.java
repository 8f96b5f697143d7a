/*
 * Stores one Serializable object under a fixed key by Java-serializing it and Base64-encoding the
 * bytes into a string preference, and reverses both steps on read. Saving overwrites the previous
 * model. Any failure is printed and swallowed, so a save has no effect and a load returns null.
 */
package com.example.tripggroup.common.tools;

import android.content.Context;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the logged-in user's model in the app's "keys" preferences, serialized as Base64.
 */
public class SPUtils {

    private static final String KEY_MODEL = "login_model";

    public static void saveModel(Context context, Serializable model) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(model);
            out.close();
            // commit writes synchronously, so a getModel right after sees the new value.
            context.getSharedPreferences("keys", Context.MODE_PRIVATE).edit()
                    .putString(KEY_MODEL, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return the saved model, or null when none is saved
     */
    public static Object getModel(Context context) {
        String saved = context.getSharedPreferences("keys", Context.MODE_PRIVATE).getString(KEY_MODEL, null);
        if (saved == null)
            return null;
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(saved, Base64.DEFAULT)));
            // The caller must cast; a class that changed incompatibly since saving fails to
            // deserialize and yields null.
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
