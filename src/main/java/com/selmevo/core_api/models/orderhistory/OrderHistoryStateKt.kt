package com.selmevo.core_api.models.orderhistory
