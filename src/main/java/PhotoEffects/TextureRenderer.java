package PhotoEffects;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import android.opengl.GLES20;

/**
 * Draws a texture with OpenGL ES 2.0 one texel per pixel, centred in the view, the bitmap's top
 * row at the top. The quad's lower left corner is the pixel ((view - texture) / 2) in GL window
 * coordinates, by integer division as in Effects, which reads the image back from there.
 */
public class TextureRenderer {

	/**
	 * Positions come in clip space, already worked out by computeOutputVertices, so the shader
	 * passes them through unchanged.
	 */
	private static final String VERTEX_SHADER = "attribute vec2 a_position;\n"
			+ "attribute vec2 a_texcoord;\n"
			+ "varying vec2 v_texcoord;\n"
			+ "void main() {\n"
			+ "  gl_Position = vec4(a_position, 0.0, 1.0);\n"
			+ "  v_texcoord = a_texcoord;\n"
			+ "}\n";

	private static final String FRAGMENT_SHADER = "precision mediump float;\n"
			+ "uniform sampler2D tex_sampler;\n"
			+ "varying vec2 v_texcoord;\n"
			+ "void main() {\n"
			+ "  gl_FragColor = texture2D(tex_sampler, v_texcoord);\n"
			+ "}\n";

	// Corners in strip order: bottom left, bottom right, top left, top right. GLUtils uploads the
	// bitmap's top row as texture row 0, so t = 0 goes to the top.
	private FloatBuffer mTexVertices = floats(new float[] { 0f, 1f, 1f, 1f,
			0f, 0f, 1f, 0f });
	/**
	 * Eight floats hold four corners as x, y pairs. They stay zero until computeOutputVertices
	 * runs.
	 */
	private FloatBuffer mPosVertices = floats(new float[8]);

	/**
	 * These handles are valid only after init has run in the current GL context.
	 */
	private int mProgram, mPosition, mTexCoord, mSampler;
	private int mTexWidth, mTexHeight, mViewWidth, mViewHeight;

	/**
	 * Builds the shader program. Needs the GL context current on the calling thread.
	 */
	public void init() {
		mProgram = GLES20.glCreateProgram();
		GLES20.glAttachShader(mProgram,
				loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER));
		GLES20.glAttachShader(mProgram,
				loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER));
		GLES20.glLinkProgram(mProgram);
		int[] linked = new int[1];
		GLES20.glGetProgramiv(mProgram, GLES20.GL_LINK_STATUS, linked, 0);
		// loadShader does not check compilation, so a shader that fails to compile shows up here
		// as a link failure with its log.
		if (linked[0] != GLES20.GL_TRUE) {
			throw new RuntimeException(GLES20.glGetProgramInfoLog(mProgram));
		}
		mPosition = GLES20.glGetAttribLocation(mProgram, "a_position");
		mTexCoord = GLES20.glGetAttribLocation(mProgram, "a_texcoord");
		mSampler = GLES20.glGetUniformLocation(mProgram, "tex_sampler");
	}

	/**
	 * The corners depend on both the texture size and the view size, so both must be set before
	 * the first renderTexture.
	 */
	public void updateTextureSize(int texWidth, int texHeight) {
		mTexWidth = texWidth;
		mTexHeight = texHeight;
		computeOutputVertices();
	}

	public void updateViewSize(int viewWidth, int viewHeight) {
		mViewWidth = viewWidth;
		mViewHeight = viewHeight;
		computeOutputVertices();
	}

	public void renderTexture(int texId) {
		// The effect framework draws into its own framebuffer; draw into the view's.
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glViewport(0, 0, mViewWidth, mViewHeight);
		GLES20.glClearColor(0f, 0f, 0f, 1f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

		GLES20.glUseProgram(mProgram);
		GLES20.glVertexAttribPointer(mPosition, 2, GLES20.GL_FLOAT, false, 0,
				mPosVertices);
		GLES20.glEnableVertexAttribArray(mPosition);
		GLES20.glVertexAttribPointer(mTexCoord, 2, GLES20.GL_FLOAT, false, 0,
				mTexVertices);
		GLES20.glEnableVertexAttribArray(mTexCoord);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId);
		// Unit 0 matches the glActiveTexture call above.
		GLES20.glUniform1i(mSampler, 0);

		// Four vertices in strip order make two triangles that cover the quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	// The quad's edges lie on whole pixels: x0 and y0 are integers, so each pixel centre samples
	// a texel centre. An image larger than the view gets a negative offset and is clipped.
	private void computeOutputVertices() {
		// Integer division happens before the conversion to float. For a view 1081 wide and a
		// texture 500 wide, x0 = 290, not 290.5. In a view 1080 wide this gives left = 2*290/1080
		// - 1 ≈ -0.463 and right ≈ 0.463.
		float x0 = (mViewWidth - mTexWidth) / 2;
		float y0 = (mViewHeight - mTexHeight) / 2;
		float left = 2 * x0 / mViewWidth - 1;
		float right = 2 * (x0 + mTexWidth) / mViewWidth - 1;
		float bottom = 2 * y0 / mViewHeight - 1;
		float top = 2 * (y0 + mTexHeight) / mViewHeight - 1;
		// put writes from position 0. position(0) rewinds the buffer so that glVertexAttribPointer
		// reads from the first corner.
		mPosVertices.put(new float[] { left, bottom, right, bottom, left, top,
				right, top }).position(0);
	}

	/**
	 * The compile status is not read here; errors surface when init links the program.
	 */
	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		return shader;
	}

	/**
	 * The buffer is direct and in native byte order, 4 bytes per float, because GL reads it
	 * outside the Java heap. The position is reset so reading starts at the first value.
	 */
	private static FloatBuffer floats(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}
}
