package com.netflix.depp.api

/** The handlers are the context every renderer receives, and the dependencies and actions of a section. */
typealias RenderContext = DeppHandlers
typealias ElementContext = DeppHandlers
typealias UiEventDispatcher = DeppHandlers
typealias UiEventHandler = DeppHandlers
typealias SectionDependencies = DeppHandlers
typealias SectionActions = DeppHandlers
typealias ItemInfo = DeppHandlers
