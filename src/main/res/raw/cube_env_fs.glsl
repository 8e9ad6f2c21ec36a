// Curved lens: the tinted lens image plus a soft reflection where the lens is.
precision mediump float;

uniform sampler2D u_TextureX;
uniform samplerCube u_Texture2X;

varying vec2 v_TexCoordinate;
varying vec4 v_Color;
varying vec3 v_Reflect;
varying float v_ReflectAmount;

void main()
{
    vec4 lens = texture2D(u_TextureX, v_TexCoordinate);
    vec3 environment = textureCube(u_Texture2X, v_Reflect).rgb;
    vec4 color = lens * v_Color;
    color.rgb += environment * (0.25 * v_ReflectAmount * lens.a);
    gl_FragColor = color;
}
