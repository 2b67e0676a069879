/*
 * Converts between stored loyalty card records and view models, each conversion wrapped in an
 * RxJava Observable that does its work only when subscribed. map turns a stored card and its
 * program into a MyCardViewModel, filling in a default background color, program name and barcode
 * format wherever the stored value is null or empty. mapToAdd goes the other way: it builds a new
 * card entity, with its nested program entity, from the chosen program and the entered card
 * details, under a fresh random record id.
 */
package com.taltatia.zenrorix.loyaltycards;

import com.taltatia.zenrorix.loyaltycards.add.LoyaltyProgramViewModel;
import com.taltatia.zenrorix.loyaltycards.my_cards.MyCardViewModel;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyCardEntity;
import com.taltatia.zenrorix.repository.loyalty_cards.LoyaltyProgramEntity;
import com.google.zxing.BarcodeFormat;

import java.util.UUID;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import rx.Observable;

public class MyCardMapper implements IMyCardMapper {

    /**
     * Fallback barcode format, the enum constant name "CODE_128"; it is public so other code can
     * reuse or compare against the same default.
     */
    public static final String DEFAULT_BARCODE_FORMAT = BarcodeFormat.CODE_128.name();

    @Inject
    public MyCardMapper() {
    }

    @Override
    public Observable<MyCardViewModel> map(final LoyaltyCardEntity loyaltyCard) {
        // fromCallable defers the work to subscription time. Anything thrown inside, such as a
        // NullPointerException from a card with no program, reaches subscribers as onError instead
        // of being thrown to the caller.
        return Observable.fromCallable(new Callable<MyCardViewModel>() {
            @Override
            public MyCardViewModel call() throws Exception {
                final LoyaltyProgramEntity loyaltyProgram = loyaltyCard.getLoyaltyProgram();

                String imageBgColor = loyaltyProgram.getImageBgColor();
                // Null and empty are treated alike for all three defaults below, so an empty
                // stored color also ends up as "#FFFFFF".
                if (imageBgColor == null || imageBgColor.isEmpty()) {
                    // Default white background
                    imageBgColor = "#FFFFFF";
                }

                String loyaltyProgramName = loyaltyProgram.getLoyaltyProgramName();
                if (loyaltyProgramName == null || loyaltyProgramName.isEmpty()) {
                    loyaltyProgramName = "Missing name";
                }

                String barcodeFormat = loyaltyCard.getBarcodeFormat();
                if (barcodeFormat == null || barcodeFormat.isEmpty()) {
                    barcodeFormat = DEFAULT_BARCODE_FORMAT;
                }

                // The stored custom flag is an int, and only 1 yields a custom card: 0 or any
                // other value gives false.
                return MyCardViewModel.builder()
                        .recordId(loyaltyCard.getRecordId())
                        .loyaltyProgramId(loyaltyProgram.getLoyaltyProgramId())
                        .isCustomCard(loyaltyProgram.isCustom() == 1)
                        .imageUrl(loyaltyProgram.getImageUrl())
                        .cardNumber(loyaltyCard.getCardNumber())
                        .retailers(loyaltyProgram.getRetailers())
                        .imageBgColor(imageBgColor)
                        .name(loyaltyProgramName)
                        .barcodeFormat(barcodeFormat)
                        .authenticationMethod(loyaltyCard.getLoyaltyProgram().getAuthenticationMethod())
                        .build();
            }
        });
    }

    @Override
    public Observable<LoyaltyCardEntity> mapToAdd(final LoyaltyProgramViewModel loyaltyProgramViewModel, final boolean custom) {
        // The callable runs again on every subscription, so subscribing twice produces two
        // entities with different record ids.
        return Observable.fromCallable(new Callable<LoyaltyCardEntity>() {
            @Override
            public LoyaltyCardEntity call() throws Exception {

                // No defaults are applied here, so a null barcode format is stored as null and
                // only becomes CODE_128 when map reads it back. The custom flag is stored as 1 or
                // 0 to match the check in map.
                return new LoyaltyCardEntity.Builder()
                        .recordId(UUID.randomUUID().toString())
                        .cardNumber(loyaltyProgramViewModel.cardNumber())
                        .barcodeFormat(loyaltyProgramViewModel.barcodeFormat())
                        .loyaltyProgram(new LoyaltyProgramEntity.Builder()
                                        .loyaltyProgramId(loyaltyProgramViewModel.loyaltyProgramId())
                                        .retailers(loyaltyProgramViewModel.retailers())
                                        .imageBgColor(loyaltyProgramViewModel.color())
                                        .imageUrl(loyaltyProgramViewModel.imageUrl())
                                        .isCustom(custom ? 1 : 0)
                                        .loyaltyProgramName(loyaltyProgramViewModel.name())
                                        .authenticationMethod(loyaltyProgramViewModel.authenticationMethod())
                                        .build()
                        )
                        .build();
            }
        });

    }
}
