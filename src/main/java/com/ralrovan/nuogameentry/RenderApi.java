/*
 * Five constants, with ordinals running from API_DEFAULT at 0 to API_VULKAN at 4.
 */
package com.ralrovan.nuogameentry;

/**
 * Graphics API identifiers.
 */
enum RenderApi
{
    API_DEFAULT,
    API_OPENGL,
    API_METAL,
    API_DIRECTX,
    API_VULKAN,
}
