package ru.cyvatix.api.explore.content.entity

class Price
