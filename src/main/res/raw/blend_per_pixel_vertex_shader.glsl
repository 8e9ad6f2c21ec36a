// Two images on one plane: the second laid over the first.
uniform mat4 u_MVPMatrixX;

attribute vec4 a_PositionX;
attribute vec4 a_ColorX;            // alpha of the whole plane, in every component (premultiplied)
attribute vec2 a_TexCoordinateX;
attribute vec2 a_TexCoordinateX2;

varying vec2 v_TexCoordinate;
varying vec2 v_TexCoordinate2;
varying vec4 v_Color;

void main()
{
    v_TexCoordinate = a_TexCoordinateX;
    v_TexCoordinate2 = a_TexCoordinateX2;
    v_Color = a_ColorX;
    gl_Position = u_MVPMatrixX * a_PositionX;
}
