package options

/** Options as (name, value) pairs, in order. */
typealias OptionPairList = List<Pair<String, String>>
