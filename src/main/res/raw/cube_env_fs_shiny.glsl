// Curved lens, shiny: a stronger reflection and a highlight from a light above left of the viewer.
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
    vec3 reflected = normalize(v_Reflect);
    vec3 environment = textureCube(u_Texture2X, reflected).rgb;
    float highlight = pow(max(dot(reflected, normalize(vec3(-0.4, 0.6, 1.0))), 0.0), 32.0);
    vec4 color = lens * v_Color;
    color.rgb += (environment * 0.45 + vec3(highlight * 0.6)) * (v_ReflectAmount * lens.a);
    gl_FragColor = color;
}
