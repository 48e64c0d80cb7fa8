// Stand-in for the BGA QRCode library's QRCodeView (not served by any registry). The camera is a
// device and is not rebuilt: this plain view opens the phone's camera through android.hardware.Camera
// (no preview is shown), draws the scan frame, and while spotting hands each preview frame to the
// served ZXing QR reader; a decoded text goes to the Delegate.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public class QRCodeView extends FrameLayout implements Camera.PreviewCallback {
    private final Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable startSpotTask = new Runnable() {
        @Override
        public void run() {
            startSpot();
        }
    };
    private Delegate delegate;
    private Camera camera;
    private boolean spotting;
    private boolean showRect;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        rectPaint.setColor(Color.GREEN);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Opens the back camera; on failure the Delegate hears onScanQRCodeOpenCameraError. */
    public void startCamera() {
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new RuntimeException("no back camera");
            }
            // The preview is never given a surface, so this view shows nothing of the camera. The
            // BGA library's view shows the live camera picture behind its scan box.
            camera.startPreview();
        } catch (RuntimeException e) {
            releaseCamera();
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    public void stopCamera() {
        stopSpotAndHiddenRect();
        releaseCamera();
    }

    public void showScanRect() {
        showRect = true;
        invalidate();
    }

    public void hiddenScanRect() {
        showRect = false;
        invalidate();
    }

    /** Starts decoding preview frames, one at a time, until a code is read. */
    public void startSpot() {
        removeCallbacks(startSpotTask);
        spotting = true;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    public void stopSpot() {
        removeCallbacks(startSpotTask);
        spotting = false;
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
        }
    }

    public void startSpotDelay(int delayMillis) {
        removeCallbacks(startSpotTask);
        postDelayed(startSpotTask, delayMillis);
    }

    public void startSpotAndShowRect() {
        startSpot();
        showScanRect();
    }

    public void stopSpotAndHiddenRect() {
        stopSpot();
        hiddenScanRect();
    }

    public void openFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void closeFlashlight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!spotting || camera != this.camera || data == null) {
            return;
        }
        // Frames are decoded here, on the preview callback's own thread. The BGA library instead
        // hands each frame to a background task for decoding.
        String text = decode(data, camera.getParameters().getPreviewSize());
        if (text == null) {
            camera.setOneShotPreviewCallback(this);
        } else {
            spotting = false;
            if (delegate != null) {
                delegate.onScanQRCodeSuccess(text);
            }
        }
    }

    /** Reads a QR code from the frame's luminance plane (NV21 and other YUV formats start with it). */
    private static String decode(byte[] data, Camera.Size size) {
        if (size == null || data.length < size.width * size.height) {
            return null;
        }
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // the camera has no flash
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showRect) {
            // The layout's attributes are ignored, and the frame is always a plain green square
            // 60% of the shorter side. The library's scan box is styled from its own layout
            // attributes.
            float side = Math.min(getWidth(), getHeight()) * 0.6f;
            float left = (getWidth() - side) / 2;
            float top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, rectPaint);
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
