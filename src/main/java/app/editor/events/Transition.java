package app.editor.events;

import app.filter.ShaderFilter;

/**
 * The colour filters of the camera and the video editor, in the order their pickers list them.
 * Each names its GL filter (createFilter); iconRes is 0 because the pickers draw a thumbnail of
 * the filtered frame instead of an icon. "Lut" is picked by name and opens the LUT controls.
 */
public enum Transition {
    DEFAULT(null),
    GRAY_SCALE("float g = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "gl_FragColor = vec4(g, g, g, c.a);\n"),
    SEPIA("gl_FragColor = vec4(dot(c.rgb, vec3(0.393, 0.769, 0.189)),\n"
            + " dot(c.rgb, vec3(0.349, 0.686, 0.168)),\n"
            + " dot(c.rgb, vec3(0.272, 0.534, 0.131)), c.a);\n"),
    INVERT("gl_FragColor = vec4(1.0 - c.rgb, c.a);\n"),
    WARM("gl_FragColor = vec4(min(c.r * 1.15, 1.0), c.g, c.b * 0.85, c.a);\n"),
    COOL("gl_FragColor = vec4(c.r * 0.85, c.g, min(c.b * 1.15, 1.0), c.a);\n"),
    CONTRAST("gl_FragColor = vec4(clamp((c.rgb - 0.5) * 1.5 + 0.5, 0.0, 1.0), c.a);\n"),
    VIGNETTE("float d = distance(vTextureCoord, vec2(0.5, 0.5));\n"
            + "gl_FragColor = vec4(c.rgb * smoothstep(0.8, 0.3, d), c.a);\n"),
    Lut(null);

    /** The picker's icon for this filter; 0 means none. */
    public int iconRes;

    private final String body;

    Transition(String body) {
        this.body = body;
    }

    /** The filter's shader: the plain pass-through one for DEFAULT and Lut. */
    public static ShaderFilter createFilter(Transition type) {
        if (type == null || type.body == null) {
            return new ShaderFilter();
        }
        return new ShaderFilter(ShaderFilter.DEFAULT_VERTEX_SHADER,
                "precision mediump float;\n"
                        + "varying highp vec2 vTextureCoord;\n"
                        + "uniform lowp sampler2D sTexture;\n"
                        + "void main() {\n"
                        + "vec4 c = texture2D(sTexture, vTextureCoord);\n"
                        + type.body
                        + "}\n");
    }

    /** The same as createFilter, under the name the camera screen uses. */
    public static ShaderFilter toFilter(Transition type) {
        return createFilter(type);
    }
}
