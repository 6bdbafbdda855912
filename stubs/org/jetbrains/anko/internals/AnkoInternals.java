// Stand-in for Anko's AnkoInternals (not served by any registry): working replacement that starts an activity with the pairs as extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    private AnkoInternals() {
    }

    public static void internalStartActivity(Context context, Class<? extends Activity> activity,
                                             Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> pair : params) {
            String key = pair.getFirst();
            Object value = pair.getSecond();
            if (value == null || value instanceof String) {
                intent.putExtra(key, (String) value);
            } else if (value instanceof Serializable) {
                // Integer, Long, Boolean and the like: Bundle's typed getters read them back as is.
                intent.putExtra(key, (Serializable) value);
            } else {
                throw new IllegalArgumentException("Intent extra " + key + " has wrong type " + value.getClass().getName());
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
