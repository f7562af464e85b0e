package com.dralevan.MobileBanking.data.model.zelleactivity

/** An error in the answer to a Zelle payment (RequestPaymentResponse.errors), which the app parses and never reads. */
class Error
