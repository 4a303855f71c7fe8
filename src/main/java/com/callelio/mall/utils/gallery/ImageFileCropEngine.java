package com.callelio.mall.utils.gallery;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crop step of PictureSelector. No crop library is available to this build, so the picked image
 * is passed through uncropped: it is copied to the destination PictureSelector asks for and handed
 * back as the crop result, which makes LocalMedia.getCutPath() that copy.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        File out = new File(destinationUri.getPath());
        File dir = out.getParentFile();
        if (dir != null) dir.mkdirs();
        try (InputStream in = fragment.requireContext().getContentResolver().openInputStream(srcUri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + srcUri);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) os.write(buffer, 0, n);
        } catch (IOException e) {
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, new Intent().putExtra(Crop.EXTRA_ERROR, e));
            return;
        }
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, destinationUri));
    }
}
