package com.selmevo.core_api.models.categories
