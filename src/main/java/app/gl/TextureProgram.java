package app.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import app.filter.ShaderFilter;

public final class TextureProgram extends ShaderFilter {
	/** Selects the behaviour of this program; 2 for custom shaders with a color-levels uniform. */
	public final int variant;

	/** Texture target for the bound texture; {@link GLES11Ext#GL_TEXTURE_EXTERNAL_OES} for SurfaceTexture input. */
	public int textureTarget;

	/**
	 * Vertex shader: applies the mvp matrix to position, scales x by the ratio uniform,
	 * and passes through the surface-texture sampling matrix.
	 */
	private static final String VERTEX_SHADER =
		"""
				uniform mat4 uMVPMatrix;
				uniform mat4 uSTMatrix;
				uniform float uCRatio;
				attribute vec4 aPosition;
				attribute vec4 aTextureCoord;
				varying highp vec2 vTextureCoord;
				void main() {
				vec4 scaledPos = aPosition;
				scaledPos.x = scaledPos.x * uCRatio;
				gl_Position = uMVPMatrix * scaledPos;
				vTextureCoord = (uSTMatrix * aTextureCoord).xy;
				}
				""";

	/**
	 * The replace turns the sampler into samplerExternalOES, which the #extension line enables and
	 * which GL_TEXTURE_EXTERNAL_OES textures require.
	 */
	public static final String FRAGMENT_SHADER =
		"""
				#extension GL_OES_EGL_image_external : require
				precision mediump float;
				varying highp vec2 vTextureCoord;
				uniform lowp sampler2D sTexture;
				void main() {
				gl_FragColor = texture2D(sTexture, vTextureCoord);
				}
				""".replace("sampler2D", "samplerExternalOES");

	/** Program built from the given vertex and fragment shader sources. */
	public TextureProgram(String vertexShader, String fragmentShader) {
		// variant is final and read by initLocations and applyUniforms, which run after
		// construction (init), so it is set right after the super call.
		super(vertexShader, fragmentShader);
		variant = 2;
	}

	/** Passthrough shader program sampling an external (OES) texture. */
	public TextureProgram(int variant) {
		super(VERTEX_SHADER, FRAGMENT_SHADER);
		this.variant = variant;
		textureTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
	}

	@Override
	public void initLocations() {
		switch (variant) {
			case 0 -> {
				super.initLocations();
				// Variant 0 also looks up the passthrough shader's own uniforms and attributes.
				getHandle("uMVPMatrix");
				getHandle("uSTMatrix");
				getHandle("uCRatio");
				getHandle("aPosition");
				getHandle("aTextureCoord");
			}
			default -> super.initLocations();
		}
	}

	/** Uploads the color-levels uniform for custom-shader programs. */
	@Override
	public void applyUniforms() {
		switch (variant) {
			case 2 -> GLES20.glUniform1f(getHandle("colorLevels"), textureTarget);
			default -> {
			}
		}
	}

	/*
	 * Draw the rect.
	 */
	public void drawFrame(int textureId, float[] mvpMatrix, float[] stMatrix, float aspectRatio) {
		GLES20.glUseProgram(program);

		// Set the shader program variables.
		GLES20.glUniformMatrix4fv(getHandle("uMVPMatrix"), 1, false, mvpMatrix, 0);
		GLES20.glUniformMatrix4fv(getHandle("uSTMatrix"), 1, false, stMatrix, 0);
		// uCRatio scales position x before the MVP matrix is applied.
		GLES20.glUniform1f(getHandle("uCRatio"), aspectRatio);

		// Each vertex holds 5 interleaved floats, 3 position then 2 texture coords, so the stride
		// is 20 bytes and texture coords start at byte 12.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBuffer);

		// Enable the "aPosition" vertex attribute.
		GLES20.glEnableVertexAttribArray(getHandle("aPosition"));

		// Connect vertexBuffer to "aPosition".
		GLES20.glVertexAttribPointer(getHandle("aPosition"), 3,
			GLES20.GL_FLOAT, false, 20, 0);

		// Enable the "aTextureCoord" vertex attribute.
		GLES20.glEnableVertexAttribArray(getHandle("aTextureCoord"));
		// Connect vertexBuffer to "aTextureCoord".
		GLES20.glVertexAttribPointer(getHandle("aTextureCoord"), 2,
			GLES20.GL_FLOAT, false, 20, 12);

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(textureTarget, textureId);
		// Sampler unit 0 matches the GL_TEXTURE0 unit made active above.
		GLES20.glUniform1i(getHandle("sTexture"), 0);

		// Four vertices drawn as a triangle strip form one quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

		// Disable vertex arrays.
		GLES20.glDisableVertexAttribArray(getHandle("aPosition"));
		GLES20.glDisableVertexAttribArray(getHandle("aTextureCoord"));

		// Reset to the default vertex buffer.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(textureTarget, 0);
	}
}
