// Two images on one plane: the second laid over the first, both with premultiplied alpha.
precision mediump float;

uniform sampler2D u_TextureX;
uniform sampler2D u_Texture2X;

varying vec2 v_TexCoordinate;
varying vec2 v_TexCoordinate2;
varying vec4 v_Color;

void main()
{
    vec4 base = texture2D(u_TextureX, v_TexCoordinate);
    vec4 over = texture2D(u_Texture2X, v_TexCoordinate2);
    gl_FragColor = (over + base * (1.0 - over.a)) * v_Color;
}
