#version 330 core

// A full-screen quad from gl_VertexID: two triangles over the six vertices the pass draws.
const vec2 CORNERS[6] = vec2[](vec2(0.0, 0.0), vec2(1.0, 0.0), vec2(1.0, 1.0),
                               vec2(0.0, 0.0), vec2(1.0, 1.0), vec2(0.0, 1.0));

out vec2 texCoord;

void main() {
    texCoord = CORNERS[gl_VertexID];
    gl_Position = vec4(texCoord * 2.0 - 1.0, 0.0, 1.0);
}
