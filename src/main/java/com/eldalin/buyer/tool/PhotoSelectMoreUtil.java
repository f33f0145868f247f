package com.eldalin.buyer.tool;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

/**
 * Take a photo (result under request 0xa1, the file is getTempHeadFile) or pick up to max photos
 * (result under request 233, extra "SELECTED_PHOTOS").
 */
public class PhotoSelectMoreUtil {
    private static final int IMAGE_FROM_CAMERA = 0xa1;
    private static String tempName = "camera.jpg";

    public static void showSelectDialog(final Activity act, ArrayList<String> selected, final int max) {
        new AlertDialog.Builder(act)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // A new name for each shot, so earlier shots are not overwritten.
                            tempName = System.currentTimeMillis() + ".jpg";
                            act.getSharedPreferences("PhotoSelectMoreUtil", Activity.MODE_PRIVATE).edit().putString("tempName", tempName).apply();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, CamerAlbumeTool.cameraUri(act, getTempHeadFile(act)));
                            act.startActivityForResult(intent, IMAGE_FROM_CAMERA);
                        } else {
                            PhotoPicker.builder()
                                    .setPhotoCount(max)
                                    .setShowCamera(false)
                                    .setPreviewEnabled(false)
                                    .start(act, 233);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The file the last camera shot was written to.
     */
    public static File getTempHeadFile(Activity act) {
        return new File(act.getExternalCacheDir(),
                act.getSharedPreferences("PhotoSelectMoreUtil", Activity.MODE_PRIVATE).getString("tempName", tempName));
    }
}
