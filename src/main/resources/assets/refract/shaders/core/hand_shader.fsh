#version 330 core

uniform sampler2D AfterSampler;
uniform sampler2D BeforeSampler;
uniform sampler2D DepthBeforeSampler;
uniform sampler2D DepthAfterSampler;

// Written by HandShaderPipeline.prepareUniformData: 48 bytes in this order.
layout(std140) uniform HandShaderData {
    vec2 ScreenSize;
    float BlurRadius;
    float BlurThreshold;
    vec3 TintColor;
    float TintOpacity;
    float HandStyle;
    float Time;
    vec2 Padding;
};

in vec2 texCoord;
out vec4 fragColor;

bool isHand(vec2 uv) {
    return abs(texture(DepthAfterSampler, uv).r - texture(DepthBeforeSampler, uv).r) > BlurThreshold;
}

// What lies behind the hand, blurred over BlurRadius pixels.
vec3 behind(vec2 uv) {
    vec2 offset = BlurRadius / ScreenSize / 3.0;
    vec3 sum = vec3(0.0);
    for (int x = -3; x <= 3; x++) {
        for (int y = -3; y <= 3; y++) {
            sum += texture(BeforeSampler, uv + vec2(x, y) * offset).rgb;
        }
    }
    return sum / 49.0;
}

void main() {
    if (!isHand(texCoord)) discard;

    vec2 pixel = texCoord * ScreenSize;
    vec3 hand = texture(AfterSampler, texCoord).rgb;
    vec3 color = mix(behind(texCoord), TintColor, 0.35);
    int style = int(HandStyle + 0.5);

    if (style == 2) { // WEB
        vec2 cell = abs(fract(pixel / 24.0 + Time * 0.05) - 0.5);
        color = mix(color, TintColor, step(0.46, max(cell.x, cell.y)));
    } else if (style == 3) { // FIRE
        float flame = sin(pixel.x * 0.05 + Time * 3.0) * 0.5 + 0.5;
        color = mix(color, vec3(1.0, 0.35 + 0.4 * flame, 0.05), texCoord.y * (0.6 + 0.4 * flame));
    } else if (style == 4) { // PLASMA
        float wave = sin(pixel.x * 0.02 + Time) + sin(pixel.y * 0.03 - Time * 1.3);
        color = mix(color, 0.5 + 0.5 * cos(wave + vec3(0.0, 2.0, 4.0)), 0.6);
    } else if (style == 5) { // GLITCH
        float band = floor(pixel.y / 12.0);
        float shift = fract(sin(band * 91.7 + floor(Time * 8.0)) * 4375.5) - 0.5;
        color = mix(color, texture(BeforeSampler, texCoord + vec2(shift * 0.03, 0.0)).rgb, 0.7);
    } else if (style == 6) { // LAVA
        float heat = sin(pixel.x * 0.03 + Time) * sin(pixel.y * 0.04 - Time * 0.7) * 0.5 + 0.5;
        color = mix(vec3(0.5, 0.05, 0.0), vec3(1.0, 0.6, 0.1), heat) * (0.6 + 0.4 * color);
    } else if (style == 7) { // WIREFRAME
        vec2 texel = 1.0 / ScreenSize;
        bool edge = !isHand(texCoord + vec2(texel.x, 0.0)) || !isHand(texCoord - vec2(texel.x, 0.0))
                 || !isHand(texCoord + vec2(0.0, texel.y)) || !isHand(texCoord - vec2(0.0, texel.y));
        if (!edge) discard;
        color = TintColor * (0.75 + 0.25 * sin(Time * 4.0));
    } else if (style == 8) { // SHIMMER
        float band = smoothstep(0.9, 1.0, sin((pixel.x + pixel.y) * 0.02 - Time * 3.0));
        color = mix(color, hand + vec3(1.0), band * 0.5);
    }
    // FULL (0) keeps the blurred, tinted view.

    fragColor = vec4(color, TintOpacity);
}
