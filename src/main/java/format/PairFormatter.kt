package format

/** Renders a (face id, model id) pair for analytics as "faceId:modelId". */
object PairFormatter : (Pair<Any?, Any?>) -> CharSequence {
    override fun invoke(pair: Pair<Any?, Any?>): CharSequence = "${pair.first}:${pair.second}"
}
