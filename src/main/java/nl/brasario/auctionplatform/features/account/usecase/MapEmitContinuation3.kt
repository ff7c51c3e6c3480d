package nl.brasario.auctionplatform.features.account.usecase
