// Curved lens with the reflection of a cube environment.
// Values that are the same for the whole lens come in as constant attributes or uniforms.
uniform mat4 u_MVPMatrixX;
uniform mat4 u_MVMatrixX;
uniform vec2 u_DevWH;               // surface width and height in pixels

attribute vec4 a_PositionX;
attribute vec4 a_ColorX;            // lens alpha, in every component (premultiplied)
attribute vec2 a_TexCoordinateX;
attribute vec2 a_TexCoordinate2X;   // x and y of the lens normal; its z faces the viewer
attribute vec3 a_Rotation;          // head yaw, pitch and roll in radians
attribute vec3 a_Move;              // lens position on the screen, -1 to 1
attribute vec2 a_mid;               // centre of the lens image, in texture coordinates
attribute float a_scale;            // tracked lens scale, 0 before the first tracked frame
attribute vec4 a_Setting;           // x: reflection on (1) or off (0)

varying vec2 v_TexCoordinate;
varying vec4 v_Color;
varying vec3 v_Reflect;
varying float v_ReflectAmount;

void main()
{
    v_TexCoordinate = a_TexCoordinateX;
    v_Color = a_ColorX;

    vec3 normal = vec3(a_TexCoordinate2X, sqrt(max(0.0, 1.0 - dot(a_TexCoordinate2X, a_TexCoordinate2X))));
    normal = normalize((u_MVMatrixX * vec4(normal, 0.0)).xyz);

    // The viewer looks down -z at the screen centre, so a lens away from it is seen at an angle.
    float aspect = u_DevWH.y / max(u_DevWH.x, 1.0);
    vec3 incident = normalize(vec3(a_Move.x, a_Move.y * aspect, -2.0));
    vec3 r = reflect(incident, normal);

    // Half the head's yaw and pitch more, so the surroundings visibly slide over a flat lens.
    float cy = cos(0.5 * a_Rotation.x);
    float sy = sin(0.5 * a_Rotation.x);
    float cp = cos(0.5 * a_Rotation.y);
    float sp = sin(0.5 * a_Rotation.y);
    r = vec3(cy * r.x + sy * r.z, r.y, -sy * r.x + cy * r.z);
    r = vec3(r.x, cp * r.y - sp * r.z, sp * r.y + cp * r.z);
    v_Reflect = r;

    // The reflection fades towards the rim of the lens image and stays off until the lens is tracked.
    float rim = length((a_TexCoordinateX - a_mid) * 2.0);
    v_ReflectAmount = a_Setting.x * step(0.0001, a_scale) * (1.0 - smoothstep(0.6, 1.0, rim));

    gl_Position = u_MVPMatrixX * a_PositionX;
}
