package app.ads.ui

import app.content.model.Sound

// 声音列表界面的展示状态：声音列表和用户可见消息。
data class SoundUiState(
    val sounds: List<Sound> = emptyList(),
    val userMessage: String? = null,
)
