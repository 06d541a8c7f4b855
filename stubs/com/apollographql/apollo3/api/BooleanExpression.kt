// Stand-in for the GraphQL client library's boolean expressions of @include/@skip and type conditions (apollo-api), as this code names it (facade minified f_2: c possibleTypes, a evaluate)
package com.apollographql.apollo3.api

/** A condition on the variables of an operation and the __typename of an object. */
sealed class BooleanExpression {
  class PossibleTypes(val typenames: Set<String>) : BooleanExpression()
  class Variable(val name: String) : BooleanExpression()
  class Not(val operand: BooleanExpression) : BooleanExpression()
  class And(val operands: List<BooleanExpression>) : BooleanExpression()
  class Or(val operands: List<BooleanExpression>) : BooleanExpression()
}

fun possibleTypes(vararg typenames: String): BooleanExpression = BooleanExpression.PossibleTypes(typenames.toSet())

/** True when the expression holds for [typename], with the variables named in [falseVariables] false and the others true. */
fun BooleanExpression.evaluate(falseVariables: Set<String>, typename: String?): Boolean = when (this) {
  is BooleanExpression.PossibleTypes -> typename != null && typename in typenames
  is BooleanExpression.Variable -> name !in falseVariables
  is BooleanExpression.Not -> !operand.evaluate(falseVariables, typename)
  is BooleanExpression.And -> operands.all { it.evaluate(falseVariables, typename) }
  is BooleanExpression.Or -> operands.any { it.evaluate(falseVariables, typename) }
}

object BooleanExpressions {
  fun c(vararg typenames: String): BooleanExpression = possibleTypes(*typenames)

  fun a(expression: BooleanExpression, falseVariables: Set<String>, typename: String?): Boolean = expression.evaluate(falseVariables, typename)

  fun evaluate(expression: BooleanExpression, falseVariables: Set<String>, typename: String?): Boolean = expression.evaluate(falseVariables, typename)
}

typealias f_2 = BooleanExpressions
