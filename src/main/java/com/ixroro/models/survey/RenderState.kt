/*
 * Survey display state. A Survey built without arguments is Hidden.
 */
package com.ixroro.models.survey

enum class RenderState {
    Default,
    Hidden
}
