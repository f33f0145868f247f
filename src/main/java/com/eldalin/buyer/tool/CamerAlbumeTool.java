package com.eldalin.buyer.tool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Gallery pick (request 4066), camera shot (161) and crop (2803). The camera and the crop write to
 * saveImgFileUrl, a new file in the app's external cache directory each time.
 */
public class CamerAlbumeTool {

    public static String saveImgFileUrl;

    public static void getFromPhotos(Activity act) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        act.startActivityForResult(intent, 4066);
    }

    public static void openCameraImage(Activity act) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri(act, newImgFile(act)));
        act.startActivityForResult(intent, 161);
    }

    /** Free crop. */
    public static void startPhotoZoom(Uri uri, Activity act) {
        crop(uri, act, 0, 0, 0, 0);
    }

    /** Crop in the w:h proportion, scaled to w x h pixels. */
    public static void startPhotoZoom(Uri uri, Activity act, int w, int h) {
        crop(uri, act, w, h, w, h);
    }

    /** Square crop. */
    public static void startPhotoZoom2(Uri uri, Activity act) {
        crop(uri, act, 1, 1, 0, 0);
    }

    public static void saveMyBitmap(String path, Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A content uri through which the camera app may write the file: the FileProvider
     * "&lt;package&gt;.fileprovider" serves the app's external cache directory.
     */
    static Uri cameraUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    private static void crop(Uri uri, Activity act, int aspectX, int aspectY, int outX, int outY) {
        // The source uri is already taken, so the crop may get a new output file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (aspectX > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (outX > 0) {
            intent.putExtra("outputX", outX);
            intent.putExtra("outputY", outY);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newImgFile(act)));
        act.startActivityForResult(intent, 2803);
    }

    private static File newImgFile(Activity act) {
        File file = new File(act.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        saveImgFileUrl = file.getPath();
        return file;
    }
}
