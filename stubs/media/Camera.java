package media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for the device's camera app, which a host without one (Robolectric) lacks. It answers a
 * MediaStore.ACTION_IMAGE_CAPTURE request as a camera does after a shot: it writes a JPEG (a plain
 * placeholder picture, one solid colour) to the request's EXTRA_OUTPUT and answers RESULT_OK. The
 * start calls it when the app opens the camera; tests that take a photo call it with the request.
 */
public final class Camera {
    private Camera() {
    }

    /** Takes the shot that request asks for; answers the result code that the camera hands back. */
    public static int shoot(Context context, Intent request) throws IOException {
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction()) || output == null) {
            return Activity.RESULT_CANCELED;
        }
        Bitmap shot = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        shot.eraseColor(0xFF3F7FBF);
        try (OutputStream out = context.getContentResolver().openOutputStream(output)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return Activity.RESULT_OK;
    }
}
