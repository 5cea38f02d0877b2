// Fills a gap of the Robolectric host (legacy graphics, SDK 35), written for this project from its
// caller customerControls/imagecroper/Activity_CropImage_Preview, which shows the cropped photo
// with ImageView.setImageURI(file: URI): ImageDecoder then reads the file through
// nCreate(FileDescriptor, long, boolean, Source), which Robolectric's ShadowImageDecoder does not
// serve (no decoder comes back). This shadow, registered in src/test/resources/robolectric.properties,
// reads the file as a stream, the way ShadowImageDecoder decodes streams. With native graphics
// (GraphicsMode NATIVE) Robolectric's own native decoder serves ImageDecoder, as its picker picks.
package standin.device;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;

@Implements(value = ImageDecoder.class, isInAndroidSdk = false, shadowPicker = ShadowFileImageDecoder.Picker.class)
public class ShadowFileImageDecoder extends ShadowImageDecoder {
	@Implementation
	protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src) {
		return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
	}

	public static final class Picker extends GraphicsShadowPicker<Object> {
		public Picker() {
			super(ShadowFileImageDecoder.class, ShadowNativeImageDecoder.class);
		}
	}
}
