package PhotoEffects;

import android.opengl.GLES20;

/**
 * OpenGL ES 2.0 settings shared by the effect screen.
 */
public class GLToolbox {

	/**
	 * Sets up the bound 2D texture: linear filtering without mipmaps and clamping at the edges,
	 * which OpenGL ES 2.0 requires of a texture whose sides are not powers of two.
	 */
	public static void initTexParams() {
		// Both filters are linear. A mipmap minifying filter would leave this texture incomplete,
		// because no mipmaps are ever made for it.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
				GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		// These settings act on whichever texture is bound to GL_TEXTURE_2D, so bind the texture
		// before calling this.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S,
				GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T,
				GLES20.GL_CLAMP_TO_EDGE);
	}
}
