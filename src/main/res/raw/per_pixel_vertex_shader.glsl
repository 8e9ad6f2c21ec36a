// Glasses planes (frame, frame shadow, flat lens, temples).
// A plane draws its own vertices (a_Position). A temple draws default vertices (a_NoMatrixPt, w = 1)
// sized by u_DefMatrix; for a plane a_NoMatrixPt is the constant (0, 0, 0, 0).
uniform mat4 u_MVPMatrix;
uniform mat4 u_DefMatrix;

attribute vec4 a_Position;
attribute vec4 a_Color;             // alpha of the whole plane, in every component (premultiplied)
attribute vec2 a_TexCoordinate;
attribute vec4 a_NoMatrixPt;

varying vec2 v_TexCoordinate;
varying vec4 v_Color;

void main()
{
    v_TexCoordinate = a_TexCoordinate;
    v_Color = a_Color;
    vec4 defaultPoint = u_DefMatrix * vec4(a_NoMatrixPt.xyz, 1.0);
    gl_Position = u_MVPMatrix * mix(a_Position, defaultPoint, a_NoMatrixPt.w);
}
