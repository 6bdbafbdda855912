// Stand-in for pickmedialib's pick contract (not served by any registry): working replacement that sends the system picker's intent and reads the returned URIs.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.List;

public class MediaPickContract extends ActivityResultContract<MediaPickParams, MediaPickResult> {

    private MediaPickParams params = new MediaPickParams();

    @Override
    public Intent createIntent(Context context, MediaPickParams input) {
        params = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.getMimeType())
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (input.getMax() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    /** At most max items: the ClipData items of a multi-pick, else the single data URI. */
    @Override
    public MediaPickResult parseResult(int resultCode, Intent intent) {
        List<MediaItem> items = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && items.size() < params.getMax(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        items.add(new MediaItem(clip.getItemAt(i).getUri()));
                    }
                }
            } else if (intent.getData() != null) {
                items.add(new MediaItem(intent.getData()));
            }
        }
        return new MediaPickResult(params.getRequestCode(), items);
    }
}
