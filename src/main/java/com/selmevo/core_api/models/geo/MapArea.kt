package com.selmevo.core_api.models.geo
