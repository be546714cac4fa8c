package com.selmevo.core_order.models
