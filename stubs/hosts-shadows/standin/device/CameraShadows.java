// Stand-in for the device's back camera and the preview surface it draws on, written for this
// project from the app's callers (customerControls/qrScan/camera/CameraManager for the scanner
// screens, customerControls/carema/CameraManager for Activity_Camera). The app's host is
// Robolectric: these are Robolectric shadows of android.hardware.Camera and android.view.SurfaceView,
// registered in src/test/resources/robolectric.properties.
//
// What the camera sees is a picture file held up in front of it (hold(path), the start command's
// step `picture FILE`): a white field with the picture in its middle, scaled to fit half the
// field's width and height (inside a scanner's frame). The back camera is mounted like a phone's:
// its sensor is landscape and a portrait screen shows it turned 90 degrees clockwise.
// - Preview: while previewing on a surface with a picture held up, a one-shot preview callback gets
//   the next frame (NV21 at the preview size, in the sensor's orientation) on the main looper,
//   1/30 s later. Without a picture the lens sees nothing and no frames come. As in a hand, the
//   picture is not quite still: each frame of a camera shows it tilted a little otherwise (0, 1, -1,
//   2, -2 ... 10, -10 degrees, then again), so a frame the decoder cannot read is not sent forever.
// - takePicture: the shutter callback, then the JPEG of the same view at the picture size, turned
//   by the "rotation" parameter (90: upright); the preview stops, as on a device.
// - The sizes offered are a phone's (preview 1920x1080 ... 640x480, pictures up to 1920x1080).
// - SurfaceView: its surface is created (surfaceCreated, surfaceChanged with the view's size) on the
//   main looper after the view is attached to a window and laid out, and destroyed (surfaceDestroyed)
//   when it is detached.
package standin.device;

import android.app.Application;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.robolectric.util.reflector.Reflector.reflector;

public class CameraShadows {
	/** The app run (Robolectric makes an Application per test) that the picture and cameras belong to. */
	private static Application run;
	private static BufferedImage picture;
	private static final List<ShadowDeviceCamera> previewing = new ArrayList<>();

	/** Holds the picture in this file up in front of the camera; previewing cameras send it as their next frame. */
	public static void hold(String path) {
		BufferedImage image;
		try {
			image = ImageIO.read(new File(path));
		} catch (IOException e) {
			image = null;
		}
		if (image == null) {
			throw new IllegalArgumentException("not a picture: " + path);
		}
		List<ShadowDeviceCamera> cameras;
		synchronized (CameraShadows.class) {
			sameRun();
			picture = image;
			cameras = new ArrayList<>(previewing);
		}
		for (ShadowDeviceCamera camera : cameras) {
			camera.frameLater();
		}
	}

	private static Handler main() {
		return new Handler(Looper.getMainLooper());
	}

	private static void sameRun() {
		if (run != RuntimeEnvironment.getApplication()) {
			run = RuntimeEnvironment.getApplication();
			picture = null;
			previewing.clear();
		}
	}

	/** The view, width x height, turned `degrees` clockwise from upright. */
	static synchronized BufferedImage view(int width, int height, int degrees) {
		sameRun();
		boolean across = degrees % 180 != 0;
		int uw = across ? height : width, uh = across ? width : height;
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, width, height);
		if (picture != null) {
			g.translate(width / 2.0, height / 2.0);
			g.rotate(Math.toRadians(degrees));
			g.translate(-uw / 2.0, -uh / 2.0);
			double scale = Math.min(uw / 2.0 / picture.getWidth(), uh / 2.0 / picture.getHeight());
			int w = (int) Math.max(1, Math.round(picture.getWidth() * scale)), h = (int) Math.max(1, Math.round(picture.getHeight() * scale));
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			g.drawImage(picture, (uw - w) / 2, (uh - h) / 2, w, h, null);
		}
		g.dispose();
		return image;
	}

	/** An image as NV21 (Y plane, then V and U for each 2x2 block), as preview frames come. */
	static byte[] nv21(BufferedImage image) {
		int w = image.getWidth(), h = image.getHeight();
		int[] rgb = image.getRGB(0, 0, w, h, null, 0, w);
		byte[] out = new byte[w * h * 3 / 2];
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				int p = rgb[y * w + x], r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
				out[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
				if (y % 2 == 0 && x % 2 == 0) {
					int o = w * h + (y / 2) * w + x;
					out[o] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
					out[o + 1] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
				}
			}
		}
		return out;
	}

	@Implements(Camera.class)
	public static class ShadowDeviceCamera extends ShadowCamera {
		@RealObject Camera real;
		private boolean sizesSet;
		private Camera.PreviewCallback oneShot;
		private int frames;

		@Override
		@Implementation
		protected Camera.Parameters getParameters() {
			Camera.Parameters parameters = super.getParameters();
			if (!sizesSet) {
				sizesSet = true;
				parameters.set("preview-size-values", "1920x1080,1440x1080,1280x960,1280x720,640x480");
				parameters.set("picture-size-values", "1920x1080,1280x960,640x480");
				parameters.set("focus-mode-values", "auto,continuous-picture");
			}
			return parameters;
		}

		@Override
		@Implementation
		protected void startPreview() {
			super.startPreview();
			synchronized (CameraShadows.class) {
				sameRun();
				if (!previewing.contains(this)) {
					previewing.add(this);
				}
			}
			frameLater();
		}

		@Override
		@Implementation
		protected void stopPreview() {
			super.stopPreview();
			synchronized (CameraShadows.class) {
				previewing.remove(this);
			}
		}

		@Override
		@Implementation
		protected void release() {
			stopPreview();
			super.release();
		}

		@Override
		@Implementation
		protected void setOneShotPreviewCallback(Camera.PreviewCallback cb) {
			super.setOneShotPreviewCallback(cb);
			oneShot = cb;
			frameLater();
		}

		/** Sends the next preview frame to the one-shot callback, if there is something to see. */
		void frameLater() {
			synchronized (CameraShadows.class) {
				if (picture == null || oneShot == null || !isPreviewing() || getPreviewDisplay() == null) {
					return;
				}
			}
			main().postDelayed(() -> {
				Camera.PreviewCallback cb = oneShot;
				if (cb == null || !isPreviewing()) {
					return;
				}
				oneShot = null;
				Camera.Size size = real.getParameters().getPreviewSize();
				int n = frames++ % 21, tilt = n % 2 == 1 ? (n + 1) / 2 : -n / 2;
				cb.onPreviewFrame(nv21(view(size.width, size.height, -90 + tilt)), real);
			}, 1000 / 30);
		}

		@Override
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			if (!isPreviewing()) {
				throw new RuntimeException("takePicture failed");
			}
			stopPreview();
			Camera.Parameters parameters = real.getParameters();
			Camera.Size size = parameters.getPictureSize();
			String r = parameters.get("rotation");
			int rotation = r == null ? 0 : Integer.parseInt(r);
			boolean across = rotation % 180 != 0;
			BufferedImage shot = view(across ? size.height : size.width, across ? size.width : size.height, rotation - 90);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			try {
				ImageIO.write(shot, "jpeg", out);
			} catch (IOException e) {
				throw new RuntimeException("takePicture failed", e);
			}
			main().post(() -> {
				if (shutter != null) {
					shutter.onShutter();
				}
				if (raw != null) {
					raw.onPictureTaken(null, real);
				}
				if (jpeg != null) {
					jpeg.onPictureTaken(out.toByteArray(), real);
				}
			});
		}
	}

	@Implements(SurfaceView.class)
	public static class ShadowPreviewSurfaceView extends ShadowSurfaceView {
		@RealObject SurfaceView view;

		@Override
		@Implementation
		protected void onAttachedToWindow() {
			main().post(() -> {
				if (!view.isAttachedToWindow()) {
					return;
				}
				SurfaceHolder holder = getFakeSurfaceHolder();
				for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
					c.surfaceCreated(holder);
				}
				for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
					c.surfaceChanged(holder, getFakeSurfaceHolder().getRequestedFormat(), view.getWidth(), view.getHeight());
				}
			});
		}

		@Implementation
		protected void onDetachedFromWindow() {
			for (SurfaceHolder.Callback c : new ArrayList<>(getFakeSurfaceHolder().getCallbacks())) {
				c.surfaceDestroyed(getFakeSurfaceHolder());
			}
			reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
		}
	}

	@ForType(SurfaceView.class)
	interface SurfaceViewReflector {
		@Direct
		void onDetachedFromWindow();
	}
}
