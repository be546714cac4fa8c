package com.selmevo.core_api.models.product
