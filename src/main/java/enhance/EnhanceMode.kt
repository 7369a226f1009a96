package enhance

enum class EnhanceMode {
    STANDARD,
    BEST_LOOK
}
